/*
 * Shows one customer's details in one of three modes (customer, potential customer or public
 * customer). The mode comes from the launching intent's action, or from its "type" extra when the
 * action is "scan". initEventAndData reads the intent, sets mType and the bottom bar through
 * showView, builds four pager tabs, then wires throttled clicks and RxBus subscriptions that all
 * end at onDestroy. Calls go one of two ways by mVirtualChoose: "0" lists contacts and dials real
 * numbers, while any other value uses the newer list and asks the server for a virtual number. The
 * static pkid and CustomerDetailFragment.hasDemand are state shared with other classes.
 */
package com.calbero.agency.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.CallCusEvent;
import com.calbero.agency.events.CheckNumEvent;
import com.calbero.agency.events.CustomerDetailEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.request.GetVirtualRequest;
import com.calbero.agency.model.vo.CustomerDetailVO;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.ui.activity.GenjinTypeActivity;
import com.calbero.agency.ui.activity.HouseDanActivity;
import com.calbero.agency.ui.daikan.AddDaikanActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.BadgeView;
import com.calbero.agency.widgets.CustContactListDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CustomerDetailActivity extends SimpleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_customer)
    TabLayout mTab;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp_customer)
    ViewPager mViewPager;
    @BindView(R.id.tv_customer_add_genjin)
    TextView mTvAddGenjin;
    @BindView(R.id.tv_customer_add_daikan)
    TextView mTvAddDaikan;
    @BindView(R.id.tv_customer_call)
    TextView mTvCall;

    /**
     * These three actions are matched both against the launching intent's action and against the
     * "type" extra of a "scan" launch, so callers must pass exactly these strings for either
     * route.
     */
    public static final String ACTION_CUSTOMER = "ACTION_CUSTOMER";
    public static final String ACTION_CUSTOMER_POTENTIAL = "ACTION_CUSTOMER_POTENTIAL";
    public static final String ACTION_CUSTOMER_PUBLIC = "ACTION_CUSTOMER_PUBLIC";

    /**
     * Never null after initEventAndData, since a missing extra becomes the empty string; it is
     * sent as "custCode" in every request this screen makes and passed to each screen it opens.
     */
    private String custCode;
    List<Fragment> mFragmentList;
    private String mType;
    private CustomerDetailVO mDetailVO;
    public static String custName;
    /**
     * Static, so it is shared by every instance of this activity and outlives it; it is
     * overwritten by each CustomerDetailEvent and sent as the property id in requestNewVirtual.
     */
    public static String pkid;
    public boolean isCopy;

    private BadgeView badgeView;
    private CustomerFragmentAdapter mAdapter;

    /**
     * Set to true only by showView(2) and never reset; it tells both contact-list dialogs whether
     * the customer is public.
     */
    private boolean isPublicCus;
    /**
     * Stays "0" until a CustomerDetailEvent supplies another value; every call path compares it
     * with "0" to choose between the real-number and virtual-number flows.
     */
    private String mVirtualChoose = "0";

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_customer_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The extra is read twice so that a missing value becomes "" rather than null, which keeps
        // the request maps and intent extras below free of null codes.
        custCode = getIntent().getStringExtra("custCode") == null ? "" : getIntent().getStringExtra("custCode");
        isCopy = getIntent().getBooleanExtra("copy", false);
        // May be null when no "vo" extra was sent; it is handed unchanged to the detail fragment.
        mDetailVO = (CustomerDetailVO) getIntent().getSerializableExtra("vo");
        // An action outside these four cases leaves mType null and the bottom bar in its layout
        // state.
        switch (getIntent().getAction()) {
            case ACTION_CUSTOMER:
                showView(0);
                mType = "custRole";
                break;
            case ACTION_CUSTOMER_POTENTIAL:
                showView(1);
                mType = "custPotien";
                break;
            case ACTION_CUSTOMER_PUBLIC:
                showView(2);
                mType = "custPublic";
                break;
            // A "scan" launch takes its mode from the "type" extra. A missing extra throws here,
            // and an unknown type leaves mType null.
            case "scan":
                String type = getIntent().getStringExtra("type");
                switch (type) {
                    case ACTION_CUSTOMER:
                        showView(0);
                        mType = "custRole";
                        break;
                    case ACTION_CUSTOMER_POTENTIAL:
                        showView(1);
                        mType = "custPotien";
                        break;
                    case ACTION_CUSTOMER_PUBLIC:
                        showView(2);
                        mType = "custPublic";
                        break;
                }
                break;
        }
        RxView.clicks(ivBack)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        tvRight.setText("配盘");
        // throttleFirst lets only the first tap in each 1000 ms window through, so a quick double
        // tap opens HouseDanActivity once instead of twice.
        RxView.clicks(tvRight)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    HouseDanActivity.startThisActivity(this, custCode);
                });
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        // The detail fragment gets mType as it is at this moment; a later change of mType, as in
        // the RefreshEvent 19 branch, is not passed on to it.
        mFragmentList.add(CustomerDetailFragment.getInstance(custCode, mType, mDetailVO));
        mFragmentList.add(CustomerDaikanFragment.getInstance());
        mFragmentList.add(CustomerGenjinFragment.getInstance());
        // The list order must match the titles array in CustomerFragmentAdapter, because tab
        // labels are looked up by the same position.
        mFragmentList.add(CustomerRecordFragment.getInstance());

        mAdapter = new CustomerFragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // With four pages and a limit of 3, every other page stays within range of the current
        // one. For example, on page 0, pages 1 to 3 are all kept, so no tab's fragment is torn
        // down while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(3);
        // The tabs take their labels from CustomerFragmentAdapter.getPageTitle.
        mTab.setupWithViewPager(mViewPager);
        RxView.clicks(mTvAddGenjin)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(CustomerDetailActivity.this, GenjinTypeActivity.class);
                    // The follow-up screen always receives ACTION_CUSTOMER here, whatever mode
                    // this screen is in; the public-customer claim path sends its own action from
                    // robPubCus.
                    intent.setAction(ACTION_CUSTOMER);
                    intent.putExtra("custCode", custCode);
                    startActivity(intent);
                });
        RxView.clicks(mTvAddDaikan)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent();
                    // A null mType (a scan launch with an unmapped type) throws
                    // NullPointerException in the switch when the button is tapped.
                    switch (mType) {
                        case "custRole":  //客户 带看
                            intent.setClass(this, AddDaikanActivity.class);
                            intent.putExtra("custCode", custCode);
                            startActivity(intent);
                            break;
                        case "custPublic":  //公客 抢和派
                            // When the stored job code is "JWYGW", which is also the default when
                            // none is stored, the button claims the customer via robPubCus; any
                            // other job code opens the assignee picker instead.
                            if (SPUtils.getString(SPUtils.JOBCODE, "JWYGW").equals("JWYGW"))
                                robPubCus();
                            else {
                                // hasDemand is a static flag kept by CustomerDetailFragment;
                                // assignment is refused until that fragment reports a demand.
                                if (!CustomerDetailFragment.hasDemand) {
                                    ToastUtil.shortShow("分派前请添加需求");
                                    return;
                                }
                                intent.setClass(this, ChoosePeopleActivity.class);
                                intent.putExtra("pubCusCode", custCode);
                                intent.setAction("ACTION_PUBLIC_CUSTOMER");
                                startActivity(intent);
                            }
                            break;
                    }
                });
        // Each CustomerDetailEvent replaces the call mode and the shared pkid. In public mode
        // showView(2) runs again so the follow-up button picks up the current hasDemand. A "scan"
        // launch opens the matching contact list as soon as the event arrives.
        RxBus.getDefault().toFlowable(CustomerDetailEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    mVirtualChoose = event.getVirtual();
                    pkid = event.getPkid();
                    switch (getIntent().getAction()) {
                        case ACTION_CUSTOMER_PUBLIC:
                            showView(2);
                            break;
                        case "scan":
                            if (mVirtualChoose.equals("0"))
                                getCustContactList();
                            else getCustContactListNew();
                            break;
                    }
                });
        //拨打客户  弹窗
        RxView.clicks(mTvCall)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Same routing as the CallCusEvent handler below: "0" shows the plain contact
                    // list, any other value the newer one.
                    if (mVirtualChoose.equals("0"))
                        getCustContactList();
                    else getCustContactListNew();
                });
        //刷新事件接收
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    switch (event.getType()) {
                        case 16:
                            switch (getIntent().getAction()) {
                                case ACTION_CUSTOMER_POTENTIAL:
                                case ACTION_CUSTOMER:
                                    showView(0);
                                    // This subscriber has no case for 21, so the event is only for
                                    // other listeners.
                                    RxBus.getDefault().post(new RefreshEvent(21));
                                    break;
                                case ACTION_CUSTOMER_PUBLIC:
                                    showView(2);
                                    break;
                            }
                            // return and break end this lambda the same way here, since nothing
                            // follows the outer switch.
                            return;
                        case 22:
                            //刷新配盘个数
                            switch (getIntent().getAction()) {
                                case ACTION_CUSTOMER_POTENTIAL:
                                    break;
                                case ACTION_CUSTOMER:
                                    // Only customer mode shows a badge count on the right-hand
                                    // view, so only that mode refetches it.
                                    getHouseDanCount();
                                    break;
                                case ACTION_CUSTOMER_PUBLIC:
                                    break;
                            }
                            break;
                        case 19:
                            switch (getIntent().getAction()) {
                                case ACTION_CUSTOMER_POTENTIAL:
                                    // In potential mode, 19 turns this screen into customer mode:
                                    // mType becomes "custRole", the bar is redrawn and the badge
                                    // is fetched. The intent action is not changed, so a later 16,
                                    // 19 or 22 still takes the potential branch.
                                    RxBus.getDefault().post(new RefreshEvent(20));

                                    mType = "custRole";
                                    showView(0);
                                    getHouseDanCount();
                                    break;
                                case ACTION_CUSTOMER:
                                    // Codes 2 and 7 are posted for other subscribers only; this
                                    // handler has no case for them.
                                    RxBus.getDefault().post(new RefreshEvent(2));
                                    showView(0);
                                    break;
                                case ACTION_CUSTOMER_PUBLIC:
                                    RxBus.getDefault().post(new RefreshEvent(7));
                                    showView(2);
                            }
                            break;
                        case 24:
                            // A RefreshEvent 24 closes this screen.
                            finish();
                            break;
                    }
                });
        RxBus.getDefault().toFlowable(CheckNumEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event ->
                        checkRealNum((TextView) event.getView(), event.getPkid(), event.getType()));
        RxBus.getDefault().toFlowable(CallCusEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callCusEvent -> {
                    // A direct call uses the number in the event; otherwise the event's phone type
                    // and pkid are sent to the server to obtain a virtual number first.
                    if (mVirtualChoose.equals("0"))
                        callPhone(callCusEvent.getTelNo());
                    else
                        requestNewVirtual(callCusEvent.getType(), callCusEvent.getPkid());
                });

        //只有客户 才需要引导
        switch (getIntent().getAction()) {
            // The first-use guide and the badge count apply only to the plain customer mode.
            case ACTION_CUSTOMER:
                initGuideView();
                getHouseDanCount();
                break;
            case ACTION_CUSTOMER_POTENTIAL:
                break;
            case ACTION_CUSTOMER_PUBLIC:
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the page changes; the new intent is not stored with setIntent, so getIntent() and
        // custCode still hold the first launch's values. A missing "position" extra selects page
        // 0, the detail tab.
        mViewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    private void initGuideView() {
        Animation enterAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAnimation.setDuration(300);
        // Without fill-after, the view would jump back to its start alpha once the 300 ms fade
        // ends.
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);
        NewbieGuide.with(this)
                .setLabel("label")
                .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW_CUST", true))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvRight, HighLight.Shape.ROUND_RECTANGLE)
                        .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                        .setOnLayoutInflatedListener(view -> {
                            ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
                            iv.setImageResource(R.drawable.guide_housedan);
                            // Places the guide image relative to the right-hand view it
                            // highlights.
                            GuideUtils.setPosToView(tvRight, iv, 4);
                        })
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        SPUtils.setBoolean("SHOW_GUIDEVIEW_CUST", false);
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Modes are 0 for customer, 1 for potential customer and 2 for public customer, matching the
     * indices passed from initEventAndData and the event handlers.
     */
    private void showView(int type) {
        switch (type) {
            case 0:  //客户
                tvRight.setVisibility(View.VISIBLE);
                mTvAddDaikan.setVisibility(View.VISIBLE);
                mTvAddGenjin.setVisibility(View.VISIBLE);

                mTvAddDaikan.setText("录带看");
                mTvAddDaikan.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvAddDaikan.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_stroke_red_corner4));
                // The icon is set on the left edge only; the three nulls clear any top, right or
                // bottom drawable.
                mTvAddDaikan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_daikan), null, null, null);
                break;
            case 1:  //线索
                tvRight.setVisibility(View.INVISIBLE);
                mTvAddDaikan.setVisibility(View.GONE);
                mTvAddGenjin.setVisibility(View.GONE);
                break;
            case 2:   //公客
                tvRight.setVisibility(View.INVISIBLE);
                // Once set, this stays true for the rest of the activity's life, even if a later
                // event calls showView(0).
                isPublicCus = true;
                // Uses the same job-code rule as the click handler: "JWYGW", or no stored code,
                // shows the claim label, any other code the assign label.
                if (SPUtils.getString(SPUtils.JOBCODE, "JWYGW").equals("JWYGW"))
                    mTvAddDaikan.setText("抢");
                else
                    mTvAddDaikan.setText("派");
                mTvAddDaikan.setTextColor(Color.WHITE);
                mTvAddDaikan.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_btn_solid_yellow_corner4));
                mTvAddDaikan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_qiang), null, null, null);
                mTvCall.setText("联系客户");
                //需求判断
                mTvAddGenjin.setVisibility(CustomerDetailFragment.hasDemand ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * 展示联系客户 弹窗列表
     */
    private void getCustContactList() {
        showLoadingDialog(CustomerDetailActivity.this, false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        ApiRequest.getCusContacts(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    CustContactListDialog dialog = new CustContactListDialog.Builder(CustomerDetailActivity.this)
                            .setHasPermission(dto.haspermission())
                            .setListData(dto.getContent())
                            .setPublic(isPublicCus)
                            .build();
                    dialog.show();
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    //联系客户 新弹窗
    private void getCustContactListNew() {
        showLoadingDialog(CustomerDetailActivity.this, false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        ApiRequest.getCustContactListNew(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    CustContactListDialog dialog = new CustContactListDialog.Builder(CustomerDetailActivity.this)
                            .setHasPermission(dto.haspermission() && dto.isCustRealPhone())
                            .setListData(dto.getContent())
                            .setPublic(isPublicCus)
                            .setNew(true)
                            .build();
                    dialog.show();
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * The pkid parameter shadows the static field, so the value from the CheckNumEvent is sent,
     * not the one set by CustomerDetailEvent. On success the given view shows the number and dials
     * it when tapped; otherwise the response message is toasted.
     */
    public void checkRealNum(TextView view, String pkid, String type) {
        showLoadingDialog(CustomerDetailActivity.this, false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("type", type);
        map.put("pkid", pkid);
        ApiRequest.getCusRealNum(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLaoding();
                    if (response != null && response.isSuccess()) {
                        String num = response.getContent();
                        view.setText(num);
                        String finalNum = num;
                        view.setOnClickListener(v -> callPhone(finalNum));
                    } else {
                        ToastUtil.shortShow(response.getMsg());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Builds the request from fixed app, source and sub-source values, plus the static pkid as
     * property id, the chosen phone's pkid and type, and custCode. A returned code of "0000" dials
     * the virtual mobile; any other code toasts the server message.
     */
    private void requestNewVirtual(String type, String phonePkid) {
        showLoadingDialog(CustomerDetailActivity.this, false);
        GetVirtualRequest params = new GetVirtualRequest();
        params.setAppside("SALES-WEB_MOBILE");
        params.setSrc("Customer");
        params.setSrcd("CUST_PRIVATE");
        params.setPropertyId(pkid);
        params.setPhoneId(phonePkid);
        params.setPhoneType(type);
        params.setCode(custCode);
        ApiRequest.getVirtual(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    if (dto.getCode().equals("0000"))
                        callPhone(dto.getVirtualMobile());
                    else ToastUtil.shortShow(dto.getMsg());
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    //公客抢客
    private void robPubCus() {
        // Claiming needs the same recorded demand as assigning; without it only a toast is shown.
        if (!CustomerDetailFragment.hasDemand)
            ToastUtil.shortShow("请先录入有效的客户需求");
        else {
            Intent intent = new Intent(this, GenjinTypeActivity.class);
            // The claim reuses GenjinTypeActivity and is told apart from an ordinary follow-up by
            // this action.
            intent.setAction("ACTION_CUSTOMER_ROB");
            intent.putExtra("custCode", custCode);
            startActivity(intent);
        }
    }

    /**
     * Fetches the count with no loading dialog. The badge is created on the first success and
     * reused, so repeated refreshes update one badge on the right-hand view instead of stacking
     * new ones.
     */
    private void getHouseDanCount() {
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        ApiRequest.getHouseDanNum(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {
                    if (badgeView == null) {
                        badgeView = new BadgeView(mContext);
                    }
                    badgeView.setTargetView(tvRight);
                    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                    badgeView.setBadgeMargin(5);
                    // The count is taken from the first element of the returned list.
                    badgeView.setBadgeCount(vo.get(0).getHouseBillSum());
                }, throwable -> ToastUtil.shortShow(ErrorHanding.handleError(throwable)));
    }

    public void callPhone(String phone) {
        CallPhoneUtil.startCall(mContext, phone, true);
    }

    /**
     * Serves the prebuilt fragments from the activity's list by position. getCount reports 0 until
     * setFragmentList has been called.
     */
    class CustomerFragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> list;
        /**
         * One title per fragment in the same order; adding a fragment without a matching title
         * makes getPageTitle throw ArrayIndexOutOfBoundsException for that position.
         */
        String[] titles = {"详情", "带看", "跟进", "录音"};

        public CustomerFragmentAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
        }

        public void setFragmentList(List<Fragment> list) {
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initEventAndData instead of creating a new one, so
            // each position always maps to the same fragment object.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
