/*
 * Builds the home screen: a profile header, a grid of work targets, two switchable grids of menu
 * shortcuts, a floating add menu shown only for two job codes, a camera-checked scan button, and a
 * chain of first-run guide overlays. initEventAndData wires the click streams, creates both
 * shortcut adapters, then calls startScan, initTargets, initUndone and initQuickEntry, which fill
 * those adapters from the session menu tree and the presenter. A ChangeJobEvent on RxBus reruns
 * the three init methods so the grids follow the new job. The guides are chained through
 * GuideEvent types on RxBus: closing the scan guide posts 1, the target grid's type-1 item answers
 * with its own guide and posts 2, and initGuide's listener for 2 shows the shortcut guides and
 * posts 3.
 */
package com.calbero.agency.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calbero.agency.R;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.events.GuideEvent;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.model.entity.QuickEntryEntity;
import com.calbero.agency.model.entity.TargetSortEntity;
import com.calbero.agency.presenter.HomePresenter;
import com.calbero.agency.presenter.contract.HomeContract;
import com.calbero.agency.ui.activity.AddCustomerActivity;
import com.calbero.agency.ui.activity.PubHouseListActivity;
import com.calbero.agency.ui.activity.PublicCusListActivity;
import com.calbero.agency.ui.activity.ScanActivity;
import com.calbero.agency.ui.activity.WorkTargetActivity;
import com.calbero.agency.ui.addhouse.AddHouseActivity;
import com.calbero.agency.ui.entrust.EntrustActivity;
import com.calbero.agency.ui.importcus.ImportCustomerActivity;
import com.calbero.agency.ui.importcus.ImportCustomerLeaderActivity;
import com.calbero.agency.ui.olyuekan.OlYuekanActivity;
import com.calbero.agency.ui.olyuekan.OlYuekanDzActivity;
import com.calbero.agency.ui.yuekan.YuekanActivity;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.SystemUtil;
import com.calbero.agency.widgets.BadgeView;
import com.calbero.agency.widgets.CircleImageView;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.itemdecoration.GridLayoutDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Its clicks are taken by an empty subscriber in initEventAndData, so tapping the area does
     * nothing.
     */
    @BindView(R.id.rl_work_target)
    RelativeLayout mRlWorkTarget;
    @BindView(R.id.recyclerview_undone)
    RecyclerView mRvUnDone;
    @BindView(R.id.recyclerview_quick_entry)
    RecyclerView mRvQuickEntry;
    @BindView(R.id.recyclerview_worktarget)
    RecyclerView mRvWorkTarget;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;//扫一扫
    @BindView(R.id.float_menu)
    FloatingActionMenu mFloatMenu;
    @BindView(R.id.float_btn1)
    FloatingActionButton mFloatBtnAddCus;
    @BindView(R.id.float_btn2)
    FloatingActionButton mFloatBtnAddHouse;
    @BindView(R.id.circleimg_avatar)
    CircleImageView mCircleImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_org)
    TextView mTvOrg;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.iv_home_tab_left)
    ImageView mIvHomeTabLeft;
    @BindView(R.id.iv_home_tab_right)
    ImageView mIvHomeTabRight;
    /**
     * Second floating menu used only as a guide target: it is made visible just before the
     * add-menu guide page highlights it and hidden again when that guide is removed.
     */
    @BindView(R.id.float_menu_ic)
    FloatingActionMenu mFloatingActionMenu;

    //未完成事项
    private List<QuickEntryEntity> mUnDoneList;
    private UnDoneAdapter mUnDoneAdapter;
    private QuickEntryAdapter mQuickEntryAdapter;
    private List<QuickEntryEntity> mQuickEntryList;
    /**
     * Work-target request parameters; stays null until initTargets takes its request branch, and
     * afterwards only the "type" entry is overwritten by the time popup before the request is sent
     * again.
     */
    private Map<String, String> mParams;
    /**
     * Replaced by a new instance on every initTargets call; setWorkTargets always writes into
     * whichever instance is current.
     */
    private WorkTargetAdapter mTargetAdapter;
    /**
     * Kept so the next initTargets call can remove it; otherwise each job change would add one
     * more decoration and the grid spacing would grow.
     */
    private RecyclerView.ItemDecoration mTargetDecoration;
    /**
     * Holds the GuideEvent subscription made when the type-1 target item is bound, so a rebind can
     * dispose the old one before subscribing again.
     */
    private Disposable mTargetGuideDisposable;

    /**
     * Must exist before startScan runs, since the scan click stream is composed with its ensure
     * transformer.
     */
    private RxPermissions mRxPermissions;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HomeFragment getInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initEventAndData() {
        // Created first because startScan, called near the end of this method, composes the scan
        // clicks with it.
        mRxPermissions = new RxPermissions(getActivity());
        /**只有这两种职位显示悬浮按钮*/
        if ("JWYGW".equals(SPUtils.getJobCode()) || "JFHJL".equals(SPUtils.getJobCode())) {
            // The job code is read on every call, so the same check is repeated in the
            // ChangeJobEvent handler below to keep the menu in step after a job change.
            mFloatMenu.setVisibility(View.VISIBLE);
        } else {
            mFloatMenu.setVisibility(View.GONE);
        }

        // A touch anywhere outside the expanded menu collapses it.
        mFloatMenu.setClosedOnTouchOutside(true);
        /**新增客源按钮**/
        RxView.clicks(mFloatBtnAddCus).subscribe(o -> {
            // The menu is collapsed without animation right after the launch, so it is already
            // closed when the user comes back.
            startActivity(new Intent(mContext, AddCustomerActivity.class));
            mFloatMenu.close(false);
        });
        /**添加房源按钮**/
        RxView.clicks(mFloatBtnAddHouse).subscribe(o -> {
            Intent intent = new Intent(mContext, AddHouseActivity.class);
            // Same activity as other entry points; the explicit action string is the only
            // difference the launched activity gets from this button.
            intent.setAction("ACTION_ADD_HOUSE");
            startActivity(intent);
            mFloatMenu.close(false);
        });
        /**
         * 工作目标区域点击不跳转
         * */
        RxView.clicks(mRlWorkTarget).subscribe(o -> {
        });

        // Falls back to an empty name when none is stored.
        mTvName.setText(SPUtils.getString(SPUtils.REALNAME, ""));
        /**加载头像**/
        GlideApp.with(mActivity)
                .load(SPUtils.getImgUrl())
                .dontAnimate()
                .error(R.drawable.avatar)
                .placeholder(R.drawable.avatar)
                .into(mCircleImg);

        //工作目标 周月日
        List<TargetSortEntity> dates = new ArrayList<>();
        // Each entry pairs the label shown in mTvSelectTime with the value sent as the "type"
        // parameter; picking "月" sends type=month, picking "日" sends type=toDay.
        dates.add(new TargetSortEntity("日", "toDay"));
        dates.add(new TargetSortEntity("周", "week"));
        dates.add(new TargetSortEntity("月", "month"));
        //day week month
        RxView.clicks(mTvSelectTime).subscribe(o -> {
            // The popup and its list are rebuilt on every tap of the time selector, so nothing
            // from an earlier popup is reused.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_add_contact, null);
            ListView lv = contentView.findViewById(R.id.lv_add_contact_type);
            lv.setAdapter(new CommonAdapter<TargetSortEntity>(mContext, R.layout.item_popup_contact, dates) {
                @Override
                protected void convert(ViewHolder viewHolder, TargetSortEntity item, int position) {
                    TextView tvSort = viewHolder.getView(R.id.tv_sort);
                    tvSort.setText(item.getText());
                }
            });

            // The local name carries an m prefix but the popup is a local variable, captured by
            // the item-click lambda below so it can dismiss itself.
            PopupWindow mPopWindow = new PopupWindow(contentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the popup on older
            // platforms, together with setOutsideTouchable below.
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            // setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                mPopWindow.setElevation(50.0f);
            }
            // Drops the list just under the time label, 5 pixels lower.
            mPopWindow.showAsDropDown(mTvSelectTime, 0, 5);

            // Subscribed per popup; after a pick the label changes at once, and the request goes
            // out only when mParams exists.
            RxAdapterView.itemClicks(lv).subscribe(
                    position -> {
                        mTvSelectTime.setText(dates.get(position).getText());
                        mPopWindow.dismiss();
                        // 未请求工作目标的职位没有参数
                        if (mParams != null) {
                            // The map still holds reqType=targetList from initTargets; with "周"
                            // then "月" picked, the second request carries type=month and the same
                            // reqType.
                            mParams.put("type", dates.get(position).getType());
                            mPresenter.getWorkTargets(mParams);
                        }
                    }
            );
        });

        // Left tab: the tab images swap to mark it selected and the pending-items grid is shown.
        RxView.clicks(mIvHomeTabLeft).subscribe(o -> {
            mIvHomeTabLeft.setImageResource(R.drawable.home_tab1);
            mIvHomeTabRight.setImageResource(R.drawable.home_tab2);
            // INVISIBLE rather than GONE keeps the hidden grid's layout size, so the two grids can
            // share one area without the page height jumping on a tab switch.
            mRvUnDone.setVisibility(View.VISIBLE);
            mRvQuickEntry.setVisibility(View.INVISIBLE);
        });

        RxView.clicks(mIvHomeTabRight).subscribe(o -> {
            mIvHomeTabLeft.setImageResource(R.drawable.home_tab3);
            mIvHomeTabRight.setImageResource(R.drawable.home_tab4);
            mRvQuickEntry.setVisibility(View.VISIBLE);
            mRvUnDone.setVisibility(View.INVISIBLE);
        });

        //初始化未完成事项
        mUnDoneAdapter = new UnDoneAdapter(mUnDoneList);
        // Four columns with 25 dp spacing; the quick-entry grid below uses the same layout so both
        // tabs line up.
        mRvUnDone.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvUnDone.setHasFixedSize(true);
        mRvUnDone.addItemDecoration(new GridLayoutDecoration(0, SizeUtils.dp2px(mContext, 25), 4));
        mRvUnDone.setAdapter(mUnDoneAdapter);

        //初始化快捷入口
        mRvQuickEntry.setHasFixedSize(true);
        mRvQuickEntry.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvQuickEntry.addItemDecoration(new GridLayoutDecoration(0, SizeUtils.dp2px(mContext, 25), 4));
        mQuickEntryAdapter = new QuickEntryAdapter(mQuickEntryList);
        mRvQuickEntry.setAdapter(mQuickEntryAdapter);

        // Order matters: both shortcut adapters are created above, and initUndone and
        // initQuickEntry call setNewData on them, so calling those first would hit a null adapter.
        startScan();
        initTargets();
        initUndone();
        initQuickEntry();
        // Shown as job name, "@", department name, all read from stored preferences.
        mTvOrg.setText(SPUtils.getJobName() + "@" + SPUtils.getDepName());
        // Lives until the fragment is destroyed; it refreshes visibility, targets, shortcuts and
        // the org label, but does not replay the guides.
        RxBus.getDefault().toFlowable(ChangeJobEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(changeJobEvent -> {
                    /**只有这两种职位显示悬浮按钮*/
                    if ("JWYGW".equals(SPUtils.getJobCode()) || "JFHJL".equals(SPUtils.getJobCode())) {
                        mFloatMenu.setVisibility(View.VISIBLE);
                    } else {
                        mFloatMenu.setVisibility(View.GONE);
                    }
                    initTargets();
                    initUndone();
                    initQuickEntry();
                    mTvOrg.setText(SPUtils.getJobName() + "@" + SPUtils.getDepName());
                });

        // Any exception thrown while building the guides is caught and ignored, so the screen
        // stays usable without them.
        try {
            initGuide();
        }catch (Exception e){

        }

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void setWorkTargets(List<WorkTargetDTO.RowsBean.ContentBean> list) {
        // View callback for the work-target request; it fills whichever adapter initTargets
        // created last.
        mTargetAdapter.setNewData(list);
    }

    private void initGuide(){
        // Two 300 ms fades, shared by every guide page this method builds, including the pages
        // created later inside the GuideEvent listener.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(300);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);


       // First guide, on the scan icon. alwaysShow reads SHOW_GUIDEVIEW with a default of true, so
       // the guide is shown on every run unless that preference is set to false.
       NewbieGuide.with(this)
                .setLabel("label")
                .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW",true))
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mIvScan,HighLight.Shape.ROUND_RECTANGLE)
                                .setLayoutRes(R.layout.view_guide,R.id.iv_guide)
                                .setOnLayoutInflatedListener(view -> {

                                    ImageView iv = view.findViewById(R.id.iv_guide);
                                    iv.setImageResource(R.drawable.guide_scan);
                                    // GuideUtils places the guide picture relative to the
                                    // highlighted scan icon.
                                    GuideUtils.setPosToView(mIvScan,iv,0);

                                })
                                .setEnterAnimation(enterAnimation)
                                .setExitAnimation(exitAnimation)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Type 1 starts the next step: the type-1 item of the work-target grid
                        // listens for it and shows its own guide.
                        RxBus.getDefault().post(new GuideEvent(1));
                    }
                })
                .show();
       // Waits for type 2, which the work-target guide posts on removal, and then builds the third
       // guide step.
       RxBus.getDefault().toFlowable(GuideEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
               .filter(new Predicate<GuideEvent>() {
                   @Override
                   public boolean test(@NonNull GuideEvent guideEvent) throws Exception {
                       // Only type 2 passes; types 1 and 3 also travel on this bus.
                       return guideEvent.getType() == 2;
                   }
               }).subscribe(new Consumer<GuideEvent>() {
           @Override
           public void accept(@NonNull GuideEvent guideEvent) throws Exception {
               // highlight
               GuidePage pageQuick = GuidePage.newInstance()
                       .addHighLight(mIvHomeTabRight,HighLight.Shape.ROUND_RECTANGLE)
                       .setLayoutRes(R.layout.view_guide,R.id.iv_guide)
                       .setOnLayoutInflatedListener(view -> {
                           ImageView iv = view.findViewById(R.id.iv_guide);
                           iv.setImageResource(R.drawable.guide_function);
                           GuideUtils.setPosToView(mIvHomeTabRight,iv,3);
                       })
                       .setEnterAnimation(enterAnimation)
                       .setExitAnimation(exitAnimation);
               GuidePage pageAdd = GuidePage.newInstance()
                       .addHighLight(mFloatingActionMenu,HighLight.Shape.CIRCLE)
                       .setLayoutRes(R.layout.view_guide,R.id.iv_guide)
                       .setOnLayoutInflatedListener(view -> {
                           ImageView iv = view.findViewById(R.id.iv_guide);
                           iv.setImageResource(R.drawable.guide_add);
                           GuideUtils.setPosToView(mFloatingActionMenu, iv, 0);
                       })
                       .setEnterAnimation(enterAnimation)
                       .setExitAnimation(exitAnimation);
               // The add-menu page is included only when the floating add menu is visible, that
               // is, for the two job codes checked in initEventAndData.
               if(mFloatMenu.getVisibility()==View.VISIBLE) {
                   // The hidden guide-only menu is made visible so the highlight has a laid-out
                   // view to circle.
                   mFloatingActionMenu.setVisibility(View.VISIBLE);
                   NewbieGuide.with(getActivity()).setLabel("label3")
                           .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW",true))
                           .addGuidePage(pageQuick)
                           .addGuidePage(pageAdd)
                           .setOnGuideChangedListener(new OnGuideChangedListener() {
                               @Override
                               public void onShowed(Controller controller) {

                               }

                               @Override
                               public void onRemoved(Controller controller) {
                                    // Hidden again once the guide closes, then type 3 is posted.
                                    mFloatingActionMenu.setVisibility(View.GONE);
                                    RxBus.getDefault().post(new GuideEvent(3));
                               }
                           }).show();
               }
               else {
                   // Without the floating menu the step shows only the quick-entry page, but it
                   // still posts type 3 on removal, so both paths end the same way.
                   NewbieGuide.with(getActivity()).setLabel("label3")
                           .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW",true))
                           .addGuidePage(pageQuick)
                           .setOnGuideChangedListener(new OnGuideChangedListener() {
                               @Override
                               public void onShowed(Controller controller) {

                               }

                               @Override
                               public void onRemoved(Controller controller) {
                                   RxBus.getDefault().post(new GuideEvent(3));
                               }
                           }).show();
               }

           }
       });

    }

    /**
     * Rebuilds the pending-items list from scratch on each call, so a job change drops entries the
     * new job's menu no longer has.
     */
    private void initUndone() {
        mUnDoneList = new ArrayList<>();
        // Menu codes are taken from string resources and compared against the codes in the session
        // menu tree.
        String olyk = this.getText(R.string.SALES_APP_ONLINELOOK).toString();
        String olwt = this.getText(R.string.SALES_APP_DELEGATION).toString();
        String ykxc = this.getText(R.string.SALES_APP_LOOKPLAN).toString();
        String drk = this.getText(R.string.SALES_APP_MYIMPORTCUST).toString();
        String dzdrk = this.getText(R.string.SALES_APP_GROUPIMPORTCUST).toString();
        String pqdrk = this.getText(R.string.SALES_APP_AREAIMPORTCUST).toString();
        String xzqdrk = this.getText(R.string.SALES_APP_SWZIMPORTCUST).toString();
        String zqdrk = this.getText(R.string.SALES_APP_WZIMPORTCUST).toString();

        // With no stored menu tree the list stays empty and the grid shows nothing.
        LoginResultDTO.SessionUserBean.MenuListBean menuList = NetWorkConstant.getMenuList();
        if (menuList != null) {
            List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean> menuGroupList = menuList.getChildren();
            // Only the group whose code is SALES.APP.WAITWORK contributes; its children are
            // matched by trimmed code.
            for (int i = 0; i < menuGroupList.size(); i++) {
                LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean menuGroup = menuGroupList.get(i);
                String code = menuGroup.getCode();
                if ("SALES.APP.WAITWORK".equals(code)) {
                    List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean> menuChildList = menuGroup.getChildren();
                    for (int j = 0; j < menuChildList.size(); j++) {
                        LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean menuChild = menuChildList.get(j);
                        // Code and name are both trimmed; the trimmed name is what the grid shows.
                        String menuCode = menuChild.getCode().trim();
                        String menuName = menuChild.getMenuName().trim();
                        // This chain picks one of the three non-import entries; the type tag
                        // stored with it is what the click switch below dispatches on.
                        if (olyk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.yuekan_jiedan, "olyuekan"));
                        } else if (olwt.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.entrust_jiedan, "olwt"));
                        } else if (ykxc.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.daikan_schedule, "ykxc"));
                        }
                        // A separate chain for import entries: the first two codes map to the
                        // "normal_import" tag and the last three to "manager_import", which
                        // decides which import screen opens.
                        if (drk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.accept_import_cus, "normal_import"));
                        } else if (dzdrk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.accept_import_cus, "normal_import"));
                        } else if (pqdrk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.accept_import_cus, "manager_import"));
                        } else if (xzqdrk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.accept_import_cus, "manager_import"));
                        } else if (zqdrk.equals(menuCode)) {
                            mUnDoneList.add(new QuickEntryEntity(menuName, 10, R.drawable.accept_import_cus, "manager_import"));
                        }
                    }
                }
            }
        }


        // The adapter and mUnDoneList get the same new list here, so positions in the click
        // handler match what is displayed.
        mUnDoneAdapter.setNewData(mUnDoneList);
        // Dispatches on the stored type tag; a tag with no case does nothing.
        mUnDoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            String type = mUnDoneList.get(position).getType();
            switch (type) {
                case "olyuekan":
                    // The same "olyuekan" entry opens one of two screens depending on the current
                    // job code.
                    if (SPUtils.getJobCode().equals("JWYGW")) {
                        startActivity(new Intent(getActivity(), OlYuekanActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), OlYuekanDzActivity.class));
                    }
                    break;
                case "olwt":
                    startActivity(new Intent(getActivity(), EntrustActivity.class));
                    break;
                case "normal_import":
                    startActivity(new Intent(getActivity(), ImportCustomerActivity.class));
                    break;
                case "manager_import":
                    startActivity(new Intent(getActivity(), ImportCustomerLeaderActivity.class));
                    break;
                case "ykxc":
                    startActivity(new Intent(getActivity(), YuekanActivity.class));
                    break;
            }
        });
    }

    /**
     * Builds the quick-entry list from the group whose code is SALES.APP.SHORTCUT, again from
     * scratch on every call.
     */
    private void initQuickEntry() {
        mQuickEntryList = new ArrayList<>();
        // Resource codes matched against the menu tree's child codes, as in initUndone.
        String gf = this.getText(R.string.SALES_APP_POOLHOU).toString();//公房
        String gk = this.getText(R.string.SALES_APP_POOLCUST).toString();//公客

        LoginResultDTO.SessionUserBean.MenuListBean menuList = NetWorkConstant.getMenuList();
        if (menuList != null) {
            List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean> menuGroupList = menuList.getChildren();
            for (int i = 0; i < menuGroupList.size(); i++) {
                LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean menuGroup = menuGroupList.get(i);
                String code = menuGroup.getCode();
                // Children of any other group are ignored.
                if ("SALES.APP.SHORTCUT".equals(code)) {
                    List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean> menuChildList = menuGroup.getChildren();
                    for (int j = 0; j < menuChildList.size(); j++) {
                        LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean menuChild = menuChildList.get(j);
                        String menuCode = menuChild.getCode().trim();
                        String menuName = menuChild.getMenuName().trim();
                        if (gf.equals(menuCode)) {
                            // The gf entry always goes to the front. With gk seen first the list
                            // is [gk] at index min(1,0)=0, then gf at 0 gives [gf, gk]; with gf
                            // first, gk goes to min(1,1)=1, giving the same [gf, gk].
                            mQuickEntryList.add(0, new QuickEntryEntity(menuName, 10, R.drawable.rush_pub_house, "POOL_HOULIST"));
                        } else if (gk.equals(menuCode)) {
                            // 公客排在公房之后，没有公房时放在首位
                            mQuickEntryList.add(Math.min(1, mQuickEntryList.size()), new QuickEntryEntity(menuName, 10, R.drawable.rush_pub_cus, null));
                        }
                    }
                }
            }
        }


        // Adapter and field share one new list, so click positions match the shown items.
        mQuickEntryAdapter.setNewData(mQuickEntryList);
        mQuickEntryAdapter.setOnItemClickListener((adapter, view, position) -> {
            String menuName = mQuickEntryList.get(position).getMenuName();
            // Dispatch uses the displayed menu name instead of the type tag, so it only works when
            // the server name is exactly one of these two strings; the gk entry has a null type,
            // and a switch on a null String would throw.
            switch (menuName) {
                case "公客":
                    startActivity(new Intent(mContext, PublicCusListActivity.class));
                    break;
                case "公房":
                    // The public-house list is opened with a POOL_HOULIST type and a short title,
                    // both passed as extras.
                    Intent intent = new Intent(mContext, PubHouseListActivity.class);
                    intent.putExtra("HOUSE_TYPE", "POOL_HOULIST");
                    intent.putExtra("house_list_title", "公");
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Resets the work-target grid to the week view. A new adapter and a new item decoration are
     * attached on each call, including each job change; the previous decoration is removed first.
     * For an empty job code or JSKZY, nothing is requested: six blank placeholder entries are
     * shown, and only the sixth is marked with setItemTitle(1). mParams is only created on the
     * request branch, which is why the time popup checks it for null.
     */
    private void initTargets() {
        // The label is reset to "周" to match the type=week request sent below, whatever the user
        // had picked before.
        mTvSelectTime.setText("周");
        //初始化工作目标
        mTargetAdapter = new WorkTargetAdapter(null);
        // Three columns, so the six placeholders fill exactly two rows.
        mRvWorkTarget.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvWorkTarget.setHasFixedSize(true);
        if (mTargetDecoration != null) {
            mRvWorkTarget.removeItemDecoration(mTargetDecoration);
        }
        // Spacing is 1 on a three-column grid, giving thin lines between the cells.
        mTargetDecoration = new GridLayoutDecoration(1, 1, 3);
        mRvWorkTarget.addItemDecoration(mTargetDecoration);
        mRvWorkTarget.setAdapter(mTargetAdapter);
        // The adapter is also bound to the RecyclerView, linking the two for the library's
        // view-position lookups.
        mTargetAdapter.bindToRecyclerView(mRvWorkTarget);
        // This condition is the exact opposite of the one in the type-1 item's click listener, so
        // the placeholder grid never opens WorkTargetActivity.
        if (TextUtils.isEmpty(SPUtils.getJobCode())||"JSKZY".equals(SPUtils.getJobCode())) {
            List<WorkTargetDTO.RowsBean.ContentBean> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                if (i == 5) {
                    WorkTargetDTO.RowsBean.ContentBean bean = new WorkTargetDTO.RowsBean.ContentBean();
                    bean.setItemTitle(1);
                    list.add(bean);
                } else {
                    list.add(new WorkTargetDTO.RowsBean.ContentBean());
                }
                mTargetAdapter.setNewData(list);
            }
        } else {
            // A fresh map on every call, so a job change resets the time span to week.
            mParams = new HashMap<>();
            mParams.put("reqType", "targetList");
            mParams.put("type", "week");
            mPresenter.getWorkTargets(mParams);
        }
    }

    /**
     * 扫描
     */
    private void startScan() {
        // Every click first runs through ensure(CAMERA), which requests the permission when needed
        // and emits whether it was granted.
        RxView.clicks(mIvScan)
                .compose(mRxPermissions.ensure(Manifest.permission.CAMERA))
                .subscribe(granted -> {
                    if (granted) {
                        // A granted permission alone is not enough: the camera is opened and its
                        // parameters are read and written back, and any exception marks it as
                        // unusable.
                        boolean usable = true;
                        // 检测相机是否可用
                        Camera mCamera = null;
                        try {
                            // Camera.open throws when the camera cannot be opened, which sends
                            // control to the settings dialog.
                            mCamera = Camera.open();
                            Camera.Parameters mParameters = mCamera.getParameters();
                            mCamera.setParameters(mParameters);
                        } catch (Exception e) {
                            usable = false;
                            new android.support.v7.app.AlertDialog.Builder(mContext)
                                    .setMessage("扫一扫需要获取系统拍照权限,请去设置中打开")
                                    .setPositiveButton("好的", (dialog, which) -> {
                                        dialog.dismiss();
                                        SystemUtil.intentgetAppDetailSettingIntent(mContext);
                                    })
                                    .show();
                        }
                        // The test instance is released in both outcomes, since ScanActivity has
                        // to open the camera again and the camera serves one client at a time.
                        if (mCamera != null) {
                            mCamera.release();
                        }
                        // ScanActivity is started only when the test passed; a failed test leaves
                        // only the dialog.
                        if (usable) {
                            startActivity(new Intent(mActivity, ScanActivity.class));
                            // Must follow startActivity to replace the default transition with the
                            // centered fades.
                            getActivity().overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
                        }

                    } else {
                        // Denied permission shows the same dialog; its button opens the app's
                        // system detail settings through SystemUtil.
                        new android.support.v7.app.AlertDialog.Builder(mContext)
                                .setMessage("扫一扫需要获取系统拍照权限,请去设置中打开")
                                .setPositiveButton("好的",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            SystemUtil.intentgetAppDetailSettingIntent(mContext);
                                        })
                                .show();
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Focus is taken on every resume, so the key listener gets the back key even after another
        // screen held focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of back is handled: it collapses the floating menu and returns
                // true, so this view consumes back even when the menu is already closed; key-down
                // and other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    mFloatMenu.close(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 工作目标 adapter
     */
    class WorkTargetAdapter extends BaseMultiItemQuickAdapter<WorkTargetDTO.RowsBean.ContentBean, BaseViewHolder> {

        /**
         * Type 0 is an ordinary target cell and type 1 uses the alternate "all" layout; the type
         * of each item comes from its ContentBean.
         */
        public WorkTargetAdapter(List<WorkTargetDTO.RowsBean.ContentBean> datas) {
            super(datas);
            // Item types must be registered in the constructor, before any binding.
            addItemType(0, R.layout.item_home_work_target);
            addItemType(1, R.layout.item_home_work_target_all);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkTargetDTO.RowsBean.ContentBean item) {
            // Type 0 animates the numbers and picks a unit suffix; type 1 sets up the guide
            // subscription and the click into the full target screen.
            switch (item.getItemType()) {
                case 0:
                    TextView tvLeft = helper.getView(R.id.tv_left);
                    TextView tvRight = helper.getView(R.id.tv_right);
                    DoubleFontTextView dtv2 = helper.getView(R.id.double_text2);
                    /**完成任务动画**/
                    ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, item.getAct()).setDuration(1000);
                    mValueAnimator.setInterpolator(new AccelerateInterpolator());
                    mValueAnimator.start();
                    mValueAnimator.addUpdateListener(animation -> {
                        // Each frame writes the current count; the left text never shows a slash.
                        int animatedValue = (int) animation.getAnimatedValue();
                        tvLeft.setText("" + animatedValue);
                    });
                    mValueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    /**计划动画**/
                    ValueAnimator mValueAnimator2 = ValueAnimator.ofInt(0, item.getPlan()).setDuration(1000);
                    mValueAnimator2.setInterpolator(new AccelerateInterpolator());
                    mValueAnimator2.start();
                    mValueAnimator2.addUpdateListener(animation -> {
                        int animatedValue = (int) animation.getAnimatedValue();
                        // Written with a "/" prefix so the right text reads as the denominator of
                        // the left count.
                        tvRight.setText("/" + animatedValue);
                    });
                    mValueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });


                    // The unit suffix depends on the holder's adapter position: positions 0–1 get
                    // "(数)", 2–3 get "(次)", 4 gets "(人数)", and other positions keep whatever the
                    // view held before.
                    switch (helper.getAdapterPosition()) {
                        case 0:
                        case 1:
                            dtv2.setLeftAndRight(item.getName(), "(数)");
                            break;
                        case 2:
                        case 3:
                            dtv2.setLeftAndRight(item.getName(), "(次)");
                            break;
                        case 4:
                            dtv2.setLeftAndRight(item.getName(), "(人数)");
                            break;
                    }
                    break;
                case 1:
                    // Same 300 ms fade pair as initGuide, rebuilt on each bind for this item's
                    // guide page.
                    Animation enterAnimation = new AlphaAnimation(0f, 1f);
                    enterAnimation.setDuration(300);
                    enterAnimation.setFillAfter(true);
                    Animation exitAnimation = new AlphaAnimation(1f, 0f);
                    exitAnimation.setDuration(300);
                    exitAnimation.setFillAfter(true);

                    // Each bind of the type-1 item replaces the previous subscription, which
                    // otherwise lasts until the fragment is destroyed. It waits for event 1, posted
                    // when the scan guide closes, and then highlights this item.
                    if (mTargetGuideDisposable != null) {
                        mTargetGuideDisposable.dispose();
                    }
                    mTargetGuideDisposable = RxBus.getDefault().toFlowable(GuideEvent.class)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .filter(new Predicate<GuideEvent>() {
                        @Override
                        public boolean test(@NonNull GuideEvent guideEvent) throws Exception {
                            return guideEvent.getType() == 1;
                        }
                    }).subscribe(new Consumer<GuideEvent>() {
                        @Override
                        public void accept(@NonNull GuideEvent guideEvent) throws Exception {
                            // The guide highlights this item's own view, so it needs a bound
                            // holder, which is why the subscription is made during binding.
                            NewbieGuide.with(getActivity()).setLabel("label2")
                                    .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW",true))
                                    .addGuidePage(
                                            GuidePage.newInstance()
                                                    .addHighLight(helper.itemView,HighLight.Shape.ROUND_RECTANGLE)
                                                    .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                                                    .setOnLayoutInflatedListener(view -> {
                                                        ImageView iv = view.findViewById(R.id.iv_guide);
                                                        iv.setImageResource(R.drawable.guide_target);
                                                        GuideUtils.setPosToView(helper.itemView, iv, 0);
                                                    })
                                                    .setEnterAnimation(enterAnimation)
                                                    .setExitAnimation(exitAnimation)
                                    ).setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {

                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    // Posting type 2 hands control back to the listener in
                                    // initGuide for the shortcut-guide step.
                                    RxBus.getDefault().post(new GuideEvent(2));
                                }
                            }).show();
                        }
                    });


                    // The click listener is set on every bind of the type-1 item; the job code is
                    // read at click time, not at bind time.
                    helper.itemView.setOnClickListener(v -> {
                        // For an empty job code or JSKZY the tap does nothing, matching the
                        // placeholder branch in initTargets.
                        if (!TextUtils.isEmpty(SPUtils.getJobCode())&&!"JSKZY".equals(SPUtils.getJobCode())) {
                            startActivity(new Intent(mContext, WorkTargetActivity.class));
                        }
                    });
                    break;

            }
        }
    }

    /**
     * 未完成事项
     */
    class UnDoneAdapter extends BaseQuickAdapter<QuickEntryEntity, BaseViewHolder> {


        /**
         * Single layout for every item; the data list comes in later through setNewData from
         * initUndone.
         */
        public UnDoneAdapter(List<QuickEntryEntity> datas) {
            super(R.layout.item_undone, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickEntryEntity item) {
            TextView mTvUnDone = helper.getView(R.id.tv_undone_item);
            ImageView mIvUnDone = helper.getView(R.id.iv_undone_item);
            mIvUnDone.setImageResource(item.getDrawableId());
            mTvUnDone.setText(item.getMenuName());

            // A new BadgeView is attached to the icon on every bind; no count is set on it here.
            BadgeView badgeView = new BadgeView(mContext);
            badgeView.setTargetView(mIvUnDone);
        }
    }

    /**
     * 快捷入口
     */
    class QuickEntryAdapter extends BaseQuickAdapter<QuickEntryEntity, BaseViewHolder> {

        /**
         * Uses the same item layout and binding as UnDoneAdapter; only the data list and click
         * dispatch in initQuickEntry differ.
         */
        public QuickEntryAdapter(List<QuickEntryEntity> datas) {
            super(R.layout.item_undone, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickEntryEntity item) {
            TextView mTvUnDone = helper.getView(R.id.tv_undone_item);
            ImageView mIvUnDone = helper.getView(R.id.iv_undone_item);
            mIvUnDone.setImageResource(item.getDrawableId());
            mTvUnDone.setText(item.getMenuName());

            BadgeView badgeView = new BadgeView(mContext);
            badgeView.setTargetView(mIvUnDone);
        }
    }


}
