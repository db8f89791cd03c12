/*
 * Shows one house's details in tabbed pages, along with the actions an agent can take on it. Which
 * action buttons appear depends on the HOUSE_TYPE extra and the stored job code. initEventAndData
 * sets the buttons up and asks HousePresenter for the house. setHouseData then stores the
 * HouseDetailVO, builds the fragment pages and calls initFunction last, which wires the click
 * handlers and RxBus subscriptions that read the loaded house. Contacts load from one of two
 * endpoints into a bottom dialog and are dialled directly or through a requested virtual number.
 * Sharing sends a page link to WeChat with a thumbnail or puts it on the clipboard.
 */
package com.calbero.agency.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.events.CallCusEvent;
import com.calbero.agency.events.CheckNumEvent;
import com.calbero.agency.events.GuideEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.housedetail.CheckRealNumDto;
import com.calbero.agency.model.dto.housedetail.ContactItemDto;
import com.calbero.agency.model.dto.housedetail.HouseContactsDto;
import com.calbero.agency.model.request.GetVirtualRequest;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.THmPropertyright;
import com.calbero.agency.model.request.THmTrack;
import com.calbero.agency.model.vo.AddHouseAddressVO;
import com.calbero.agency.model.vo.AddHouseInfoVO;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.presenter.HousePresenter;
import com.calbero.agency.presenter.contract.HouseContract;
import com.calbero.agency.ui.adapter.HouDetailContactsAdapter;
import com.calbero.agency.ui.addhouse.AddHouseActivity;
import com.calbero.agency.ui.fragment.housedetail.HouseDaiKanFragment;
import com.calbero.agency.ui.fragment.housedetail.HouseDetailFragment;
import com.calbero.agency.ui.fragment.housedetail.HouseGenJinFragment;
import com.calbero.agency.ui.fragment.housedetail.HouseRecordsFragment;
import com.calbero.agency.ui.fragment.housedetail.PotentialHouseDetailFragment;
import com.calbero.agency.utils.BitmapUtils;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.PermissionUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.DrawableCenterTextView;
import com.calbero.agency.widgets.NoticeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName: HouseDetailActivity
 * @Description:房源详情
 */

public class HouseDetailActivity extends BaseActivity<HousePresenter> implements HouseContract.View {

    /**
     * Intent extra key for the page mode: "POOL_HOULIST", "POTENTIAL_HOUSE", or any other value
     * (including a missing extra) for the default mode.
     */
    public static final String HOUSE_TYPE = "HOUSE_TYPE";
    /**
     * Intent actions for RecordListActivity; getContactList launches it with ACT_TODAY_REC when
     * the contact request is refused.
     */
    public static final String ACT_TODAY_REC = "today_record";
    public static final String ACT_HOUSE_REC = "house_record";
    @BindView(R.id.tv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_house_detail)
    TabLayout mTabLayout;
    @BindView(R.id.tv_house_add_fangdan)
    TextView mTvAddFangdan;
    @BindView(R.id.vp_house_detail)
    ViewPager mViewPager;
    @BindView(R.id.tv_house_add_genjin)
    DrawableCenterTextView mTvAddHouseGenJin;
    @BindView(R.id.tv_call_houseowner)
    DrawableCenterTextView mTvCall;
    /**
     * Shown only in pool mode, where its label and click behaviour both depend on mJobCode.
     */
    @BindView(R.id.tv_pubhouse_action)
    DrawableCenterTextView mTvRobPub;
    /**
     * Its visibility decides later whether setHouseData starts the add-listing guide, so it must
     * be set before the house arrives.
     */
    @BindView(R.id.frame_middle)
    FrameLayout mFrameLayout;
    /**
     * Shown only for potential houses; its click opens AddHouseActivity prefilled from the loaded
     * house.
     */
    @BindView(R.id.tv_potentialhouse_action)
    DrawableCenterTextView mTvActiveQf;
    /**
     * Created lazily on the first share-icon click and reused after that; it wraps the view
     * inflated in initFunction.
     */
    private CustomDialog mShareDialog;
    /**
     * Built once in initFunction; each successful contact load gives mLvContacts a new adapter and
     * shows this dialog again.
     */
    private CustomDialog mContactDialog;
    private HouDetailContactsAdapter mPhoneAdapter;
    /**
     * 100x100 center-crop with the launcher icon on error, applied to every share thumbnail load.
     */
    private RequestOptions mOptions;
    /**
     * Assigned in both page layouts, so the type-17 refresh handler can use it.
     */
    private HouseGenJinFragment mHouseGenjinFragment;
    /**
     * Assigned only in the non-potential layout and stays null for potential houses, which is why
     * the refresh handler checks it.
     */
    private HouseDetailFragment mHouseDetailFragment;
    /**
     * Null until setHouseData runs; the handlers wired in initFunction all run after it is set.
     */
    private HouseDetailVO mHouseDetail = null;
    /**
     * Comes from the "houseCode" extra and is used for the initial load, the rob request, the
     * virtual number request and the add-listing launch.
     */
    private String mHouseDelCode;
    /**
     * Holds the most recent notice built by the refresh handler so onDestroy can dismiss it.
     */
    private NoticeView mNoticeView;
    /**
     * Read once at start-up; the follow-up button re-reads the job code through SPUtils.getJobCode
     * instead.
     */
    private String mJobCode;
    private String mHouseType;
    /**
     * Tab titles in the same order as the fragment list; the last entry is always the recording
     * tab, which changeToRecordPage relies on.
     */
    private String[] mTabs;
    private LinearLayout mLlContactView;
    private ListView mLvContacts;

    /**
     * Left empty; the back button is wired in initEventAndData instead.
     */
    @Override
    protected void initComToolBar() {

    }


    @Override
    protected int getLayout() {
        return R.layout.act_houdetail;
    }

    /**
     * Reads the extras, sets which bottom actions are visible for the mode and starts the
     * asynchronous load. Nothing that needs house data is wired here.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mHouseType = getIntent().getStringExtra(HOUSE_TYPE);
        mHouseDelCode = getIntent().getStringExtra("houseCode");
        // With nothing stored, the job code falls back to "JWYGW", so in pool mode the button
        // reads "抢" and robs directly.
        mJobCode = SPUtils.getString(SPUtils.JOBCODE, "JWYGW");
        RxView.clicks(ivBack).subscribe(o -> finish());
        // These options are also what let the share thumbnail loads start without a measured
        // target (see shareByWechat).
        mOptions = new RequestOptions()
                .centerCrop()
                .override(100, 100)
                .error(R.mipmap.ic_launcher)
                .centerCrop();
        if ("POOL_HOULIST".equals(mHouseType)) {
            mTvRobPub.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden button's space, so the bottom row keeps
            // the same layout in every mode.
            mTvAddFangdan.setVisibility(View.INVISIBLE);
            mTvActiveQf.setVisibility(View.INVISIBLE);
            // The same job-code test in initFunction decides whether this button robs the house or
            // opens ChoosePeopleActivity.
            if ("JWYGW".equals(mJobCode)) {
                mTvRobPub.setText("抢");
            } else mTvRobPub.setText("派");
            mIvShare.setVisibility(View.VISIBLE);

        } else if ("POTENTIAL_HOUSE".equals(mHouseType)) {
            mTvActiveQf.setVisibility(View.VISIBLE);
            mTvAddFangdan.setVisibility(View.INVISIBLE);
            mTvRobPub.setVisibility(View.INVISIBLE);
            mIvShare.setVisibility(View.INVISIBLE);
        } else {
            // Default mode shows the middle frame only for job codes "JWYGW" and "JFHJL". A "scan"
            // launch later replaces this with the house's permission flag in setHouseData.
            mFrameLayout.setVisibility("JWYGW".equals(mJobCode) || "JFHJL".equals(mJobCode) ? View.VISIBLE : View.GONE);
            mTvAddFangdan.setVisibility(View.VISIBLE);
            mTvRobPub.setVisibility(View.INVISIBLE);
            mTvActiveQf.setVisibility(View.INVISIBLE);
        }
        // Potential houses load through a separate presenter method. The rest of the setup waits
        // for the setHouseData callback.
        if ("POTENTIAL_HOUSE".equals(mHouseType))
            mPresenter.getPotentialHouseData(mHouseDelCode);
        else mPresenter.getHouseData(mHouseDelCode);

    }


    /**
     * Called from setHouseData only when the frame is visible in a non-pool, non-potential page.
     * Nothing is shown until a GuideEvent of type 5 arrives on RxBus, and the subscription ends at
     * DESTROY.
     */
    private void initGuideView() {
        RxBus.getDefault().toFlowable(GuideEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 5)
                .subscribe(event -> {
                    // A null mHouseType counts as the default mode in initEventAndData, but here
                    // it skips the guide and only clears the flag.
                    if (mHouseType != null && !"POOL_HOULIST".equals(mHouseType) && !"POTENTIAL_HOUSE".equals(mHouseType)) {
                        // 300 ms fades in and out. setFillAfter keeps the final alpha after the
                        // animation ends.
                        Animation enterAnimation = new AlphaAnimation(0f, 1f);
                        enterAnimation.setDuration(300);
                        enterAnimation.setFillAfter(true);

                        Animation exitAnimation = new AlphaAnimation(1f, 0f);
                        exitAnimation.setDuration(300);
                        exitAnimation.setFillAfter(true);

                        // alwaysShow reads the stored flag, which defaults to true, so the guide
                        // keeps showing on each visit until one is dismissed and onRemoved stores
                        // false.
                        NewbieGuide.with(this)
                                .setLabel("label")
                                .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW_HOUSE", true))
                                .addGuidePage(
                                        GuidePage.newInstance()
                                                .addHighLight(mTvAddFangdan, HighLight.Shape.ROUND_RECTANGLE)
                                                .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                                                .setOnLayoutInflatedListener(view -> {
                                                    ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
                                                    iv.setImageResource(R.drawable.guide_addhousedan);
                                                    // Places the guide image next to the add-listing
                                                    // button, the same view that is highlighted.
                                                    GuideUtils.setPosToView(mTvAddFangdan, iv, 2);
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
                                        // Dismissing the guide clears the flag, so later visits
                                        // pass alwaysShow(false).
                                        SPUtils.setBoolean("SHOW_GUIDEVIEW_HOUSE", false);
                                    }
                                })
                                .show();
                    } else {
                        // Pool, potential and untyped pages clear the same flag that a dismissal
                        // would.
                        SPUtils.setBoolean("SHOW_GUIDEVIEW_HOUSE", false);
                    }
                });

    }

    /**
     * Wires every action that needs the loaded house: sharing, the mode-specific button, contacts,
     * follow-ups and the RxBus listeners. setHouseData calls it after storing mHouseDetail, and
     * that order is what lets the handlers read the house.
     */
    private void initFunction() {
        // The share layout is inflated once here; the dialog that wraps it is only built on the
        // first share-icon click.
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        TextView tvShareFriend = (TextView) shareView.findViewById(R.id.tv_share_friend);
        TextView tvShareCircle = (TextView) shareView.findViewById(R.id.tv_share_friend_circle);
        TextView tvShareCancel = (TextView) shareView.findViewById(R.id.tv_share_cancel);
        TextView tvShareClipBoard = (TextView) shareView.findViewById(R.id.tv_share_clipboard);
        // shareTag is set before sharing because wechatShare reads it only after the thumbnail
        // loads, which may be asynchronous. 0 sends to a chat and 1 to the timeline.
        RxView.clicks(tvShareFriend).subscribe(o -> {
            shareTag = 0;
            shareByWechat();
        });
        RxView.clicks(tvShareCircle).subscribe(o -> {
            shareTag = 1;
            shareByWechat();
        });
        RxView.clicks(tvShareClipBoard).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The link depends on isCanAddStoreAuth. Without it, the link is a houShare path
                // made of the house code and the employee id. With it, the link is
                // OUTLINE_WEB_SHOP plus "ershoufang/" or "zufang/" plus code_empCode.html.
                // Example: deal type "10015001", house code H1 and employee code E9 give
                // OUTLINE_WEB_SHOP + "ershoufang/H1_E9.html".
                String hostUrl;
                if (!mHouseDetail.isCanAddStoreAuth()) {
                    hostUrl = "http://a.sh.estate.example/sales-mobile-web/mobile/houShare/" + mHouseDetail.getHouseDelCode() + "/" + SPUtils.getEmpId();
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append(NetWorkConstant.OUTLINE_WEB_SHOP);
                    if ("10015001".equals(mHouseDetail.getDealType())) sb.append("ershoufang/");
                    else sb.append("zufang/");
                    sb.append(mHouseDetail.getHouseDelCode() + "_" + SPUtils.getEmpCode() + ".html");
                    hostUrl = sb.toString();
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", hostUrl));
                // Effectively final copy so the anonymous listener can log the link.
                String url = hostUrl;
                // The listener removes itself on the first clip-change notification. Only then, if
                // a clip is present, does the success toast show and the dialog close.
                cmb.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                        cmb.removePrimaryClipChangedListener(this);
                        if (cmb.hasPrimaryClip()) {
                            Logger.d(url);
                            ToastUtil.shortShow("复制链接成功");
                            mShareDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Guarded because the dialog exists only after the share icon has been tapped once.
        RxView.clicks(tvShareCancel).subscribe(o -> {
            if (mShareDialog != null)
                mShareDialog.cancel();
        });
        // A full-screen-width bottom dialog, built on the first tap and reused afterwards.
        RxView.clicks(mIvShare).subscribe(o -> {
            if (mShareDialog == null) {
                mShareDialog = new CustomDialog.Builder(mContext)
                        .setNotitle(true)
                        .setCancelable(true)
                        .setContentView(shareView)
                        .setBottomDialog(true)
                        .setWidth(App.SCREEN_WIDTH)
                        .create();
            }
            mShareDialog.show();
        });
        // Only the button made visible for this mode in initEventAndData gets a click handler.
        if ("POOL_HOULIST".equals(mHouseType)) {
            RxView.clicks(mTvRobPub).subscribe(o -> {
                // "JWYGW" robs the house immediately. Other job codes choose a person in
                // ChoosePeopleActivity, which receives the house code and id.
                if ("JWYGW".equals(mJobCode)) {
                    qiangGangFang();
                } else {
                    Intent intent = new Intent(this, ChoosePeopleActivity.class);
                    intent.setAction("ACTION_PUBLIC_HOUSE");
                    intent.putExtra("mPubHouCode", mHouseDelCode);
                    intent.putExtra("mHouseId", mHouseDetail.getHouseId());
                    startActivity(intent);
                }

            });
        } else if ("POTENTIAL_HOUSE".equals(mHouseType)) {
            RxView.clicks(mTvActiveQf).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Builds an AddHouseVO from the loaded house and opens AddHouseActivity with
                    // the activate action and action type 2.
                    AddHouseVO vo = new AddHouseVO();
                    AddHouseInfoVO houseInfoVO = new AddHouseInfoVO();
                    // house description is "bedrooms-livingrooms-kitchens-toilets"
                    String[] roomes = mHouseDetail.getHouseDesc().split("-");
                    houseInfoVO.setHouseId(mHouseDetail.getHouseId() + "");
                    // The description needs four numeric parts. For "3-2-1-2" this gives bedrooms
                    // 3, living rooms 2, kitchens 1 and toilets 2: index 2 goes to kitchens and
                    // index 1 to living rooms.
                    houseInfoVO.setBedroomNum(Integer.parseInt(roomes[0]));
                    houseInfoVO.setKitchenNum(Integer.parseInt(roomes[2]));
                    houseInfoVO.setLivingroomNum(Integer.parseInt(roomes[1]));
                    houseInfoVO.setToiletNum(Integer.parseInt(roomes[3]));
                    AddHouseAddressVO addressVO = new AddHouseAddressVO();
                    addressVO.setBuildingName(mHouseDetail.getBuildingName());
                    addressVO.setEstateName(mHouseDetail.getHouseName());
                    // The floor name gets a "层" suffix and the room number a "室" suffix, while the
                    // floor number is passed unchanged.
                    addressVO.setFloorName(mHouseDetail.getFloor() + "层");
                    addressVO.setFloorNo(mHouseDetail.getFloor());
                    addressVO.setHouseId(mHouseDetail.getHouseId() + "");
                    addressVO.setRoomNo(mHouseDetail.getRoomNo() + "室");
                    vo.setHouseAddress(addressVO);
                    vo.setHouseInfo(houseInfoVO);
                    vo.setActionType(2);
                    Intent intent = new Intent(HouseDetailActivity.this, AddHouseActivity.class);
                    intent.setAction("ACTION_QHOUSE_ACTIVATE");
                    intent.putExtra("vo", vo);
                    startActivity(intent);

                }
            });

        } else {
            // Default mode opens the add-listing screen with the house code, id and deal type.
            RxView.clicks(mTvAddFangdan).subscribe(o -> {
                Intent intent = new Intent(mContext, HouseAddFangDanActivity.class);
                intent.putExtra("houseDelCode", mHouseDelCode);
                intent.putExtra("houseId", mHouseDetail.getHouseId());
                intent.putExtra("dealType", mHouseDetail.getDealType());
                startActivity(intent);
            });
        }
        // The contact layout, list and dialog are created once. Each load only swaps the list's
        // adapter.
        mLlContactView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_call_house_detial, null);
        mLvContacts = (ListView) mLlContactView.findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
        mContactDialog = new CustomDialog.Builder(mContext).setNotitle(true).setCancelable(true)
                .setBottomDialog(true)
                .setContentView(mLlContactView)
                .setWidth(App.SCREEN_WIDTH).create();
        // Only a VirtualPhoneChoose of "0" uses the older contact endpoint. Any other value,
        // including null, uses getContactListNew.
        RxView.clicks(mTvCall).subscribe(o -> {
            if ("0".equals(mHouseDetail.getVirtualPhoneChoose())) getContactList();
            else getContactListNew();
        });
        // Rows in the contact list post CallCusEvent. A telephone value of "0" or "1" asks the
        // server for a virtual number using the event's type and pkid; any other value is dialled
        // as is.
        RxBus.getDefault().toFlowable(CallCusEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callCusEvent -> {
                    String phone = callCusEvent.getTelNo();
                    if ("0".equals(phone) || "1".equals(phone)) {
                        requestNewVirtual(callCusEvent.getType(), callCusEvent.getPkid());
                    } else {
                        callPhone(callCusEvent.getTelNo());
                    }

                });
        // Reveals a real number in the row that was tapped; the event carries the tapped view and
        // the row position.
        RxBus.getDefault().toFlowable(CheckNumEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> checkRealNum(event.getView(), event.getPkid(), event.getType(), event.getPosition()));
        // Non-"JWYGW" users go straight to GenjinContentActivity with a prebuilt track (type
        // "10022003"). "JWYGW" users pick a follow-up type first in GenjinTypeActivity.
        RxView.clicks(mTvAddHouseGenJin).subscribe(o -> {
            if (mHouseDetail != null) {
                if (!"JWYGW".equals(SPUtils.getJobCode())) {
                    Intent intent = new Intent(mContext, GenjinContentActivity.class);
                    ParamHoutrackAdd mParams = new ParamHoutrackAdd();
                    THmTrack mTHmTrack = new THmTrack();
                    THmPropertyright mTHmPropertyright = new THmPropertyright();
                    // The house id is a String here and must parse as a long.
                    mTHmTrack.setHouseId(Long.parseLong(mHouseDetail.getHouseId()));
                    mTHmTrack.setDelCode(mHouseDetail.getHouseDelCode());
                    mTHmPropertyright.setPkid(mHouseDetail.getPropertyPkid());
                    mTHmTrack.setTrackType("10022003");
                    mParams.settHmTrack(mTHmTrack);
                    mParams.settHmPropertyright(mTHmPropertyright);
                    intent.putExtra("houseTrackParams", mParams);
                    intent.setAction("ACTION_HOUSE");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GenjinTypeActivity.class);
                    intent.putExtra("houseId", mHouseDetail.getHouseId());
                    intent.putExtra("dealType", mHouseDetail.getDealType());
                    intent.putExtra("propdertyId", mHouseDetail.getPropertyPkid());
                    intent.putExtra("houseCode", mHouseDetail.getHouseDelCode());
                    intent.putExtra("isQianHouse", mHouseDetail.isQianHouse());
                    intent.setAction("ACTION_HOUSE");
                    startActivity(intent);
                }
            }
        });
        // A type-17 RefreshEvent shows a notice over the pager. Its action refreshes each page
        // that has already loaded. The detail page reference is null for potential houses, so it
        // is checked first.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(refreshEvent -> refreshEvent.getType() == 17)
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        mNoticeView = NoticeView.generateNoticeView(mContext, mViewPager, () -> {
                            if(mHouseDetailFragment != null && mHouseDetailFragment.isLoaded()) mHouseDetailFragment.startRefresh();
                            if(mHouseGenjinFragment.isLoaded()) mHouseGenjinFragment.startRefresh();
                        });
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // The notice is dismissed before the base class tears the activity down.
        if (mNoticeView != null)
            mNoticeView.dismiss();
        super.onDestroy();
    }

    /**
     * Sends the house code to the rob endpoint and shows the server's message. After one second it
     * posts RefreshEvent(6) and closes the page. A failed request only shows the error.
     */
    private void qiangGangFang() {
        showLoading(false);
        Map<String, String> map = new HashMap<>();
        map.put("delCode", mHouseDelCode);
        ApiRequest.robPubHouse(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLaoding();
                    ToastUtil.shortShow(response.getOperMsg());
                    // The one-second delay keeps the page up while the toast shows. Because the
                    // timer is bound to DESTROY, leaving earlier cancels both the refresh post and
                    // the finish.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((l) -> {
                                RxBus.getDefault().post(new RefreshEvent(6));
                                finish();
                            });

                }, (throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }));
    }

    /**
     * Asks for a virtual number tied to this house and the chosen contact, then dials it when the
     * reply code is "0000". Any other code shows the server's message.
     */
    private void requestNewVirtual(String type, String pkid) {
        showLoading(false);
        GetVirtualRequest params = new GetVirtualRequest();
        params.setAppside("SALES-WEB_MOBILE");
        params.setSrc("Property");
        params.setSrcd("HOUSEDEL_VALID");
        params.setPropertyId(mHouseDetail.getHouseId());
        params.setPhoneId(pkid);
        params.setPhoneType(type);
        params.setCode(mHouseDelCode);
        ApiRequest.getVirtual(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    if ("0000".equals(dto.getCode()))
                        callPhone(dto.getVirtualMobile());
                    else
                        ToastUtil.shortShow(dto.getMsg());
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Closes the contact dialog first. '#' is encoded as %23 because in a tel: URI it would start
     * a fragment; PermissionUtils.startCall receives both the raw and the encoded number.
     */
    public void callPhone(String phone) {
        mContactDialog.dismiss();
        String realNum = phone.trim().replace("#", "%23");
        PermissionUtils.startCall(this, phone, realNum);
    }

    /**
     * Fetches the real number for one contact ("Q" for potential houses, "V" otherwise). On
     * success it writes the number into the matching view of the tapped row and makes that view
     * dial it. Both the outer response and its content must report success; otherwise the
     * innermost available message is shown.
     */
    public void checkRealNum(View v, String pkid, String type, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("houseId", mHouseDetail.getHouseId());
        map.put("type", type);
        map.put("pkid", pkid);
        map.put("houtype", "POTENTIAL_HOUSE".equals(mHouseType) ? "Q" : "V");
        showLoading(false);
        ApiRequest.getHouseRealNum(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLaoding();
                    if (response.isSuccess()) {
                        CheckRealNumDto content = response.getContent();
                        if (content != null) {
                            if (content.isSuccess()) {
                                String num = content.getContent();
                                // The row must still be on screen, because getViewHolder looks it
                                // up among the visible children.
                                HouDetailContactsAdapter.ViewHolder viewHolder = getViewHolder(position);
                                View.OnClickListener listener = clickView -> callPhone(num);
                                // Only the four phone and telephone views are handled; a tap from
                                // any other view id changes nothing.
                                switch (v.getId()) {
                                    case R.id.tv_single_phone:
                                        viewHolder.tv_singlePhone.setText(num);
                                        viewHolder.tv_singlePhone.setOnClickListener(listener);
                                        break;
                                    case R.id.tv_single_tele:
                                        viewHolder.tv_singleTele.setText(num);
                                        viewHolder.tv_singleTele.setOnClickListener(listener);
                                        break;
                                    case R.id.tv_hou_checkphone:
                                        viewHolder.tv_hou_checkphone.setText(num);
                                        viewHolder.tv_hou_checkphone.setOnClickListener(listener);
                                        break;
                                    case R.id.tv_hou_checktel:
                                        viewHolder.tv_hou_checktel.setText(num);
                                        viewHolder.tv_hou_checktel.setOnClickListener(listener);
                                        break;
                                }
                            } else {
                                ToastUtil.shortShow(content.getMsg());
                            }
                        } else {
                            ToastUtil.shortShow(response.getMsg());
                        }
                    } else {
                        ToastUtil.shortShow(response.getMsg());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Converts an adapter position into a visible child index and returns the ViewHolder stored as
     * that row's tag. Example: position 7 with the first visible row at 5 gives child 2.
     */
    private HouDetailContactsAdapter.ViewHolder getViewHolder(int position) {
        int childPosition = position - mLvContacts.getFirstVisiblePosition();
        View view = mLvContacts.getChildAt(childPosition);
        return (HouDetailContactsAdapter.ViewHolder) view.getTag();
    }

    /**
     * Sets the adapter, measures the full list and caps the dialog content at half the screen
     * height. With a 1920 px screen, a 1200 px list is capped at 960. The cap is never undone, so
     * after one tall list, shorter lists keep the 960 px height.
     */
    private void concludeHeight() {
        mLvContacts.setAdapter(mPhoneAdapter);
        int listViewHeight = SizeUtils.getListViewHeight(mLvContacts);
        if (listViewHeight > App.SCREEN_HEIGHT / 2) {
            ViewGroup.LayoutParams params = mLlContactView.getLayoutParams();
            params.height = App.SCREEN_HEIGHT / 2;
            mLlContactView.setLayoutParams(params);
        }
    }

    @Override
    protected HousePresenter createPresenter() {
        return new HousePresenter();
    }

    /**
     * Older contact endpoint. delCode and delegationType are sent only when present, but houseId
     * is always sent. A refusal opens today's record list for this house and shows the server's
     * message. A successful but empty list shows a "no phone" toast.
     */
    private void getContactList() {
        showLoading(false);
        Map<String, String> map = new HashMap<>();
        if (mHouseDetail.getHouseDelCode() != null)
            map.put("delCode", mHouseDetail.getHouseDelCode());
        if (mHouseDetail.getDealType() != null)
            map.put("delegationType", mHouseDetail.getDealType());
        map.put("houseId", mHouseDetail.getHouseId());
        ApiRequest.getHouContacts(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLaoding();
                    HouseContactsDto contactData = response.getContent();
                    if (contactData.isSuccess()) {
                        List<ContactItemDto> testData = contactData.getContactList();
                        if (testData == null || testData.size() == 0) {
                            ToastUtil.shortShow("此房源未录入电话");
                        } else {
                            // A new adapter on each load, with the permission flag controlling
                            // what it shows.
                            mPhoneAdapter = new HouDetailContactsAdapter(mContext, testData);
                            mPhoneAdapter.setPermisson(contactData.isHaspermission());
                            concludeHeight();
                            mContactDialog.show();
                        }
                    } else {
                        Intent intent = new Intent(this, RecordListActivity.class);
                        intent.putExtra("houseCode", mHouseDetail.getHouseDelCode());
                        intent.putExtra("houseId", mHouseDetail.getHouseId());
                        intent.putExtra("exactAddr", mHouseDetail.getArea());
                        intent.setAction(HouseDetailActivity.ACT_TODAY_REC);
                        startActivity(intent);
                        ToastUtil.shortShow(contactData.getMsg());
                    }
                }, (throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }));


    }

    /**
     * Newer contact endpoint with the same request keys. Its response is converted with transDto,
     * and the adapter is built in its three-argument form. It has no record-list fallback.
     */
    private void getContactListNew() {
        showLoading(false);
        Map<String, String> map = new HashMap<>();
        if (mHouseDetail.getHouseDelCode() != null)
            map.put("delCode", mHouseDetail.getHouseDelCode());
        if (mHouseDetail.getDealType() != null)
            map.put("delegationType", mHouseDetail.getDealType());
        map.put("houseId", mHouseDetail.getHouseId());
        ApiRequest.getHouContactListNew(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLaoding();
                    List<ContactItemDto> testData = response.transDto();
                    if (testData == null || testData.size() == 0) {
                        ToastUtil.shortShow("此房源未录入电话");
                    } else {
                        mPhoneAdapter = new HouDetailContactsAdapter(mContext, testData, true);
                        mPhoneAdapter.setPermisson(response.isHaspermission());
                        concludeHeight();
                        mContactDialog.show();
                    }
                }, (throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }));
    }


    /**
     * One-shot guard so a failed image load sends the launcher-icon fallback at most once per
     * share; shareByWechat resets it on each call.
     */
    boolean canShare;
    /**
     * Chat or timeline target read by wechatShare: 0 means chat and anything else means timeline.
     */
    private int shareTag;

    /**
     * Picks the thumbnail. The first house image is requested through a 100x100 URL; the launcher
     * icon is used when the image list is null or empty. The targets leave getSize empty because
     * override(100, 100) in mOptions gives Glide the size directly.
     */
    private void shareByWechat() {
        canShare = true;
        if (mHouseDetail.getImgs() != null) {
            if (mHouseDetail.getImgs().size() > 0) {
                String cuttedUrl = BitmapUtils.replaceImgUrl(mHouseDetail.getImgs().get(0).getUrl(), 100, 100);
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(cuttedUrl)
                        .apply(mOptions)
                        .into(new BaseTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                wechatShare(bmp);
                            }

                            @Override
                            public void getSize(SizeReadyCallback cb) {

                            }

                            @Override
                            public void removeCallback(SizeReadyCallback cb) {

                            }

                            // Only the house-image load has a failure path. It shares with the
                            // launcher icon so the share still goes out.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (canShare) {
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    wechatShare(bmp);
                                    canShare = false;
                                }
                            }
                        });

            } else {
                // The launcher-icon loads have no onLoadFailed override, so if one of them fails
                // nothing is shared.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(R.mipmap.ic_launcher)
                        .apply(mOptions)
                        .into(new BaseTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                wechatShare(bmp);
                            }

                            @Override
                            public void getSize(SizeReadyCallback cb) {

                            }

                            @Override
                            public void removeCallback(SizeReadyCallback cb) {

                            }
                        });

            }
        } else {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(R.mipmap.ic_launcher)
                    .apply(mOptions)
                    .into(new BaseTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                            wechatShare(bmp);
                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {

                        }

                        @Override
                        public void removeCallback(SizeReadyCallback cb) {

                        }
                    });

        }
    }

    /**
     * Stops with a toast when WeChat is missing. Otherwise it builds the same kind of link as the
     * clipboard path (store link or houShare link), titles it from the house and sends it to the
     * target in shareTag.
     */
    private void wechatShare(Bitmap bitmap) {
        App.getInstance();
        if (!App.mWXAPI.isWXAppInstalled()) {
            ToastUtil.shortShow("微信未安装");
            return;
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            BigDecimal square = new BigDecimal(mHouseDetail.getSquare()).setScale(0, BigDecimal.ROUND_HALF_UP);

            if (mHouseDetail.isCanAddStoreAuth()) {
                String hostUrl = "https://sh.estate.example/m/";
                webpage.webpageUrl = hostUrl + ("10015001".equals(mHouseDetail.getDealType()) ? "ershoufang/" : "zufang/") + mHouseDetail.getHouseDelCode() + "_" + SPUtils.getEmpCode() + ".html";
            } else {
                String hostUrl = "http://a.sh.estate.example/sales-mobile-web/";
                webpage.webpageUrl = hostUrl + "mobile/houShare/" + mHouseDetail.getHouseDelCode() + "/" + SPUtils.getEmpId();
            }

            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Example: name "A", 2 bedrooms and a price of "350万" give "A，2室350万，点击进入详情看看吧。".
            msg.title = mHouseDetail.getHouseName() + "，" + mHouseDetail.getBedroomAmount() + "室" + getPrice() + "，点击进入详情看看吧。";
            msg.description = "示例房源分享";
            msg.thumbData = BitmapUtils.wxBmpToByteArray(bitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current-millis suffix gives each request its own transaction id.
            req.transaction = buildTransaction("webpage");
            //0 微信好友 1 朋友圈
            req.message = msg;
            req.scene = shareTag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            App.getInstance();
            App.mWXAPI.sendReq(req);
            mShareDialog.dismiss();
        }
    }

    /**
     * Formats the price for the share title. Deal type "10015002" rounds to a whole number with
     * "元", so "4500.6" becomes "4501元". Other deal types go through DivideUtils.divide with a "万"
     * or "亿" suffix. A price that fails to parse becomes 0 or 0.00.
     */
    private String getPrice() {
        BigDecimal bPrice;
        String price;
        if ("10015002".equals(mHouseDetail.getDealType())) {
            try {
                bPrice = new BigDecimal(mHouseDetail.getPrice()).setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            price = bPrice.toString() + "元";
        } else {
            try {
                bPrice = DivideUtils.divide(new BigDecimal((Double.parseDouble(mHouseDetail.getPrice()))), 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String sellUnit;
            // The unit comes from DivideUtils.unitCode as it stands after the divide call. Codes 0
            // and 1 both give "万"; any other code gives "亿".
            if (DivideUtils.unitCode == 0) {
                sellUnit = "万";
            } else if (DivideUtils.unitCode == 1) {
                sellUnit = "万";
            } else {
                sellUnit = "亿";
            }
            price = bPrice.toString() + sellUnit;
        }
        return price;
    }

    /**
     * Gives the type followed by the current millis, or the millis alone when the type is null.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Receives the loaded house and builds the pages: potential houses get three tabs and all
     * others get four. It ends with initFunction, so the action handlers are wired only once
     * mHouseDetail is set.
     */
    @Override
    public void setHouseData(HouseDetailVO houseDetail) {
        mHouseDetail = houseDetail;
        // A "scan" launch opens the contact dialog at once and sets the middle frame's visibility
        // from the house's permission flag.
        if (mHouseDetail != null && "scan".equals(getIntent().getAction())) {
            if("0".equals(houseDetail.getVirtualPhoneChoose())) getContactList();
            else getContactListNew();
            mFrameLayout.setVisibility(mHouseDetail.isHaspermission() ? View.VISIBLE : View.GONE);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        if ("POTENTIAL_HOUSE".equals(mHouseType)) {
            PotentialHouseDetailFragment potentialHouseDetailFragment = PotentialHouseDetailFragment.getInstance(houseDetail);
            mHouseGenjinFragment = HouseGenJinFragment.getInstance(houseDetail.getHouseId(), houseDetail.getHouseDelCode());
            HouseRecordsFragment houseRecordFragment = HouseRecordsFragment.getInstance(houseDetail.getHouseId(), houseDetail.getHouseDelCode(), houseDetail.getHouseName(), houseDetail.isQianHouse());
            fragmentList.add(potentialHouseDetailFragment);
            fragmentList.add(mHouseGenjinFragment);
            fragmentList.add(houseRecordFragment);
            mTabs = new String[]{"详情", "跟进", "录音"};

        } else {
            mHouseDetailFragment = HouseDetailFragment.getInstance(houseDetail);
            HouseDaiKanFragment houseDaiKanFragment = HouseDaiKanFragment.getInstance(houseDetail.getHouseDelCode());
            mHouseGenjinFragment = HouseGenJinFragment.getInstance(houseDetail.getHouseId(), houseDetail.getHouseDelCode());
            HouseRecordsFragment houseRecordFragment = HouseRecordsFragment.getInstance(houseDetail.getHouseId(), houseDetail.getHouseDelCode(), houseDetail.getHouseName(), houseDetail.isQianHouse());
            fragmentList.add(mHouseDetailFragment);
            fragmentList.add(houseDaiKanFragment);
            fragmentList.add(mHouseGenjinFragment);
            fragmentList.add(houseRecordFragment);
            mTabs = new String[]{"详情", "带看", "跟进", "录音"};
            if (!"POOL_HOULIST".equals(mHouseType)) {
                // The guide runs only when the frame is visible. Otherwise the flag is cleared,
                // just as a dismissal would.
                if (mFrameLayout.getVisibility() == View.VISIBLE)
                    initGuideView();
                else SPUtils.setBoolean("SHOW_GUIDEVIEW_HOUSE", false);
            }
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // A limit of size minus one (3 for four pages) keeps every page attached once it is
        // created.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // setupWithViewPager makes one tab per page. Their titles are then set from mTabs by
        // index, so mTabs must match the fragment order.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(mTabs[i]);
        }
        initFunction();
    }

    /**
     * Maps the contract's loading calls onto BaseActivity's showLoading(false) and dismissLaoding.
     */
    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void dismissLoading() {
        dismissLaoding();
    }

    /**
     * Closes the page two seconds after a load error. The timer is bound to DESTROY, and RxUtil
     * supplies its schedulers.
     */
    @Override
    public void error() {
        Flowable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.scheduleTnansform())
                .subscribe(aLong -> finish());

    }

    /**
     * The last tab is the recording page in both layouts. mTabs is null until setHouseData has
     * run.
     */
    public void changeToRecordPage() {
        mViewPager.setCurrentItem(mTabs.length - 1);
    }
}
