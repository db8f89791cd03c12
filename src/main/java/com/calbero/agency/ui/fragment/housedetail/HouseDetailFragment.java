/*
 * Shows one house listing from a HouseDetailVO that arrives as a serialized fragment argument, and
 * turns taps on that screen into requests. initEventAndData reads the argument, fills every bound
 * view through setHouseData and wires the fixed buttons. The favorite, store and room-number
 * buttons call the presenter, and the view-contract callbacks setHouFavor, setWangPu, setRoomNum
 * and setSeqId update the same views. Shared state such as personFlg, dianzuFlg, wangpuFlg, floor
 * and unitP links the click handlers to those callbacks. setShikanStatus builds a bottom dialog
 * whose upload button calls ApiRequest directly and opens AddShiKanActivity or
 * JubaoShikanActivity. The camera path runs from openCamera with request code 1 to
 * onActivityResult.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.GuideEvent;
import com.calbero.agency.model.dto.HouseFramePicDto;
import com.calbero.agency.model.dto.HouseShiKanPermissionDto;
import com.calbero.agency.model.dto.JubaoShikanQueryDto;
import com.calbero.agency.model.dto.ModifyShikanQueryDTO;
import com.calbero.agency.model.dto.UploadResDto;
import com.calbero.agency.model.dto.housedetail.ImageDto;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.model.entity.VideoEntity;
import com.calbero.agency.model.entity.VideoResult;
import com.calbero.agency.model.vo.GetShikanVO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.model.vo.housedetail.HouseRoomNumVO;
import com.calbero.agency.presenter.HouseDetailPresenter;
import com.calbero.agency.presenter.contract.HouseDetailContract;
import com.calbero.agency.ui.activity.JubaoShikanActivity;
import com.calbero.agency.ui.activity.LeaderListActivity;
import com.calbero.agency.ui.activity.PhotoBrowseActivity;
import com.calbero.agency.ui.activity.RolesListActivity;
import com.calbero.agency.ui.activity.WeituiReasonActivity;
import com.calbero.agency.ui.shikan.AddShiKanActivity;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.DetailImgLayout;
import com.calbero.agency.widgets.SettingView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.calbero.agency.widgets.photopicker.utils.ImageCaptureManager;
import com.calbero.agency.widgets.photopicker.utils.PermissionsUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements HouseDetailContract.View on top of BaseFragment, which supplies mPresenter, mContext,
 * mActivity, the loading helpers and bindUntilEvent used below.
 */
public class HouseDetailFragment extends BaseFragment<HouseDetailPresenter> implements HouseDetailContract.View {

    /**
     * Personal favorite toggle; its selected state is kept in step with personFlg by setHouseData
     * and setHouFavor.
     */
    @BindView(R.id.rl_person_collect)
    RelativeLayout mRlPersonCollect;
    /**
     * Shop-group favorite toggle, shown only for two job codes; its selected state follows
     * dianzuFlg.
     */
    @BindView(R.id.rl_group_collect)
    RelativeLayout mRlGroupCollect;
    @BindView(R.id.tv_person_collect)
    TextView mTvPersonCollect;
    @BindView(R.id.tv_group_collect)
    TextView mTvGroupCollect;
    /**
     * Image pager filled from mUriList; a tap on it opens PhotoBrowseActivity.
     */
    @BindView(R.id.viewpager)
    DetailImgLayout mViewPager;
    @BindView(R.id.tv_vp_index)
    TextView mTvIndex;
    @BindView(R.id.iv_call_master)
    ImageView mIvCallMaster;
    @BindView(R.id.iv_call_keyowner)
    ImageView mIvCallKeyOwner;
    @BindView(R.id.view_rolelist)
    SettingView mViewRoleList;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_square)
    TextView mTvSquare;
    @BindView(R.id.tv_rent_time_end)
    TextView mTvRentTimeEnd;
    @BindView(R.id.tv_key_status)
    TextView mTvKeyStatus;
    @BindView(R.id.tv_key_fenhang)
    TextView mTvKeyFenhang;
    @BindView(R.id.tv_key_holder)
    TextView mTvKeyHolder;
    @BindView(R.id.tv_master)
    TextView mTvMaster;
    @BindView(R.id.tv_check_leader)
    TextView mTvCheckLeader;
    @BindView(R.id.iv_add_shikan)
    ImageView mIvAddShikan;
    /**
     * Store toggle, visible only when setHouseData's three conditions hold; its selected state
     * follows wangpuFlg.
     */
    @BindView(R.id.rl_add_wangpu)
    RelativeLayout mRlAddWangpu;
    @BindView(R.id.tv_add_wangpu)
    TextView mTvAddWangpu;
    /**
     * Button that asks the presenter for the room number; setRoomNum disables it and shows the
     * number in its place.
     */
    @BindView(R.id.tv_room_num)
    TextView mTvRoomNum;
    /**
     * Row that reports whether the listing is pushed to the external site, shown only for house
     * state "10016002".
     */
    @BindView(R.id.rl_tui_status)
    LinearLayout mRlTuiStatus;
    @BindView(R.id.tv_tui_status)
    TextView mTvTuiStatus;
    @BindView(R.id.tv_check_reason)
    TextView mTvCheckReason;
    @BindView(R.id.btn_getSeqId)
    Button mBtnGetSeqId;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.tv_house_delcode)
    TextView mTvHouseDelCode;
    /**
     * Tag row filled from the comma-separated tag string.
     */
    @BindView(R.id.dotview3)
    FlowLayout mDotTextView3;
    @BindView(R.id.tv_building_num)
    TextView mTvBuildingName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_house_desc)
    TextView mTvHouseDesc;
    @BindView(R.id.dotview1)
    FlowLayout mDotTextView1;
    @BindView(R.id.dotview2)
    FlowLayout mDotTextView2;
    @BindView(R.id.dotview4)
    FlowLayout mDotTextView4;

    /**
     * Stores the VO under "houseDetail", the key initEventAndData reads back; setHouseData later
     * overwrites the same key so the arguments hold the latest data.
     */
    public static HouseDetailFragment getInstance(HouseDetailVO detailVO) {
        HouseDetailFragment fragment = new HouseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseDetail", detailVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Extra keys shared with PhotoBrowseActivity for the start index and the image list.
     */
    public static final String CURRENT_INDEX = "current_index";
    public static final String URL_LIST = "url_list";
    /**
     * Sent as the "flg" parameter on each personal-favorite click and flipped by setHouFavor once
     * the presenter reports back.
     */
    private int personFlg;  //1：已有，2：没有
    /**
     * Same 1/2 encoding as personFlg but for the shop-group favorite; flipped by setHouFavor when
     * type is TYPE_DIANZU.
     */
    private int dianzuFlg;
    /**
     * Sent as "flg" with the store request; setWangPu flips it.
     */
    private int wangpuFlg;//1：已有，2：没有
    /**
     * Taken from the VO only while empty, then replaced by the floor that setRoomNum receives, so
     * a later setHouseData keeps the floor from the room lookup.
     */
    private String floor;//房源楼层
    /**
     * Set only in the non-"10015002" price branch of setHouseData and reused by setRoomNum when it
     * rebuilds the floor row.
     */
    private String unitP;//单价
    /**
     * Cached from the last VO so setRoomNum can rebuild the floor row without the VO.
     */
    private String mTotalFloor;//总层数
    private String mOrient;//朝向
    private String mHouseId;
    private String mHouseDelCode;//房源编码
    /**
     * Built in openCamera; onActivityResult builds a new one if it is null when the camera result
     * arrives.
     */
    ImageCaptureManager captureManager;
    private HouseDetailVO mHouseDetail;
    private String price;
    /**
     * Cleared and refilled on each setHouseData so the pager never holds URLs from an earlier VO.
     */
    private ArrayList<String> mUriList = new ArrayList<>();
    /**
     * The last dialog built by setShikanStatus; the camera click and the permission result both
     * dismiss it.
     */
    private CustomDialog mDialog;
    /**
     * The scope values sent to the server as "scope", also used by setHouFavor to pick which
     * toggle to update.
     */
    private int TYPE_PERSONAL = 1;
    private int TYPE_DIANZU = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_detail;
    }

    @Override
    protected void initEventAndData() {
        // Requires arguments made by getInstance; without the "houseDetail" entry the next line
        // dereferences null.
        mHouseDetail = (HouseDetailVO) getArguments().getSerializable("houseDetail");
        mHouseId = mHouseDetail.getHouseId();
        mHouseDelCode = mHouseDetail.getHouseDelCode();
        setHouseData(mHouseDetail);
        // Calls equals on the job code, so SPUtils.getJobCode must not return null; only JWYGW and
        // JFHJL see the group favorite.
        mRlGroupCollect.setVisibility((SPUtils.getJobCode().equals("JWYGW") || SPUtils.getJobCode().equals("JFHJL")) ? View.VISIBLE : View.GONE);
        // Only the JWYGW job code sees the add-shikan button, and the guide below depends on that
        // visibility.
        mIvAddShikan.setVisibility(SPUtils.getJobCode().equals("JWYGW") ? View.VISIBLE : View.GONE);
        // The guide runs only when the host activity was started with HOUSE_TYPE "NEAR_BY"; if the
        // button is hidden, the flag that initGuideView passes to alwaysShow is cleared instead.
        if ("NEAR_BY".equals(getActivity().getIntent().getStringExtra("HOUSE_TYPE"))){
            if (mIvAddShikan.getVisibility() == View.VISIBLE){
                initGuideView();
            }else {
                SPUtils.setBoolean("SHOW_GUIDEVIEW_HOUSE", false);
            }
        }
        //角色列表
        RxView.clicks(mViewRoleList).subscribe(o ->
        {
            // Passes the stored token with the house id and code so RolesListActivity can query
            // roles for this listing.
            Intent intent = new Intent(mContext, RolesListActivity.class);
            String token = SPUtils.getString(SPUtils.TOKEN, "");
            intent.putExtra("token", token);
            intent.putExtra("houseId", mHouseId);
            intent.putExtra("delCode", mHouseDelCode);
            startActivity(intent);
        });
        //查看实勘
        RxView.clicks(mIvAddShikan).subscribe(o ->
        {
            ((HouseDetailPresenter) mPresenter).getShikanStatus(mHouseId, mHouseDelCode);
        });
        // throttleFirst drops further taps for 500 ms after the first, so one tap sends one
        // room-number request; the map carries a fixed type code and a reason text with the house
        // keys.
        RxView.clicks(mTvRoomNum).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Map<String, String> map = new HashMap<>();
            map.put("type", "10080001");
            map.put("reason", "APP查看室号");
            map.put("delCode", mHouseDelCode);
            map.put("houseId", mHouseId);
            mPresenter.checkRommNum(map);
        });
        //点击事件
        RxView.clicks(mBtnGetSeqId).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Describes a house video upload for the presenter's getSeqId; var1 and var2 carry
                // the house id and code, and the reply is shown by setSeqId.
                VideoEntity entity = new VideoEntity();
                entity.setAppDomain("sales");
                entity.setAppSide("sales_web_mobile");
                entity.setBusinessType("house_vedio");
                entity.setGroupId(SPUtils.getDepId());
                entity.setUploadBy(SPUtils.getUserName());
                entity.setVar1(mHouseId);
                entity.setVar2(mHouseDelCode);
                entity.setVar3("10103001");
                ((HouseDetailPresenter) mPresenter).getSeqId(entity);
            }
        });
    }

    /**
     * Shows a one-page newbie guide that highlights the add-shikan button with a rounded rectangle
     * and fades in and out over 300 ms each. alwaysShow reads SHOW_GUIDEVIEW_HOUSE and defaults to
     * true, and removal posts a GuideEvent on RxBus.
     */
    private void initGuideView(){
        // 创建入场动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(300);
        enterAnimation.setFillAfter(true);

        // 创建退场动画
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)
                .setLabel("label")
                .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW_HOUSE",true))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mIvAddShikan, HighLight.Shape.ROUND_RECTANGLE)
                        .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                        .setOnLayoutInflatedListener(view -> {
                            // The guide layout is inflated by the library; its image gets the
                            // shikan artwork and is placed relative to the highlighted button.
                            ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
                            iv.setImageResource(R.drawable.guide_shikan);
                            GuideUtils.setPosToView(mIvAddShikan, iv,0);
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
                        // Posts GuideEvent(5) when this guide is removed.
                        RxBus.getDefault().post(new GuideEvent(5));
                    }
                })
                .show();
    }

    /**
     * Asks the presenter to reload the listing by its del code.
     */
    public void startRefresh() {
        mPresenter.getHouseData(mHouseDelCode);
    }

    /**
     * 下载户型图
     */
    private void downloadHuxingPic(HouseShiKanPermissionDto content) {
        // Does nothing unless the permission result reports success. With a non-null del code it
        // opens AddShiKanActivity in "TYPE_ADDSHIKAN" mode, and when floor-plan images exist they
        // are first turned into ShiKanImage entries and passed as preLoadHuxingPhotos.
        if (content.isSuccess()) {
            Intent addHousePictureIntent = new Intent(mContext, AddShiKanActivity.class);
            addHousePictureIntent.setAction("TYPE_ADDSHIKAN");
            if (mHouseDelCode != null) {
                // Each link in the chain is null-checked so a missing frame-pic block or an empty
                // list falls through to the plain launch in the else branch.
                if (content.getEstateFramePic() != null && content.getEstateFramePic().getImageList() != null && content.getEstateFramePic().getImageList().size() > 0) {
                    List<HouseFramePicDto.ImageListBean> list = content.getEstateFramePic().getImageList();
                    final ArrayList<ShiKanImage> shiKanImages = new ArrayList<>();
                    // Emits the built list once; bindUntilEvent(DESTROY) drops the subscription
                    // when the fragment is destroyed, so the activity is not started after that.
                    Flowable.create((FlowableOnSubscribe<ArrayList<ShiKanImage>>) e -> {
                                for (int i = 0; i < list.size(); i++) {
                                    // Each URL is HOUSE_TYPE_HOST followed by the image id and
                                    // ".jpg"; for id "A1" that is HOUSE_TYPE_HOST + "A1.jpg", and
                                    // the id is also kept on the ShiKanImage.
                                    String url = NetWorkConstant.HOUSE_TYPE_HOST + content.getEstateFramePic().getImageList().get(i).getImageId() + ".jpg";
                                    String imageId = content.getEstateFramePic().getImageList().get(i).getImageId();
                                    ShiKanImage image = new ShiKanImage(url, imageId, false);
                                    shiKanImages.add(image);
                                    Logger.d(url);
                                }
                                e.onNext(shiKanImages);
                            }, BackpressureStrategy.BUFFER).compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxUtil.scheduleTnansform()).subscribe(map -> {
                                // Uses the captured shiKanImages list rather than the emitted
                                // value; both refer to the same list built above.
                                addHousePictureIntent.putExtra("delCode", mHouseDelCode);
                                addHousePictureIntent.putExtra("desc", mHouseDetail.getHouseDesc());
                                addHousePictureIntent.putExtra("houseId", mHouseId);
                                addHousePictureIntent.putExtra("estateId", mHouseDetail.getEstateId());
                                addHousePictureIntent.putExtra("preLoadHuxingPhotos", shiKanImages);
                                startActivity(addHousePictureIntent);
                            }, throwable -> ToastUtil.shortShow(throwable.getLocalizedMessage()));
                } else {
                    // No floor-plan images: same extras as the preloaded path, without
                    // preLoadHuxingPhotos.
                    addHousePictureIntent.putExtra("delCode", mHouseDelCode);
                    addHousePictureIntent.putExtra("desc", mHouseDetail.getHouseDesc());
                    addHousePictureIntent.putExtra("houseId", mHouseId);
                    addHousePictureIntent.putExtra("estateId", mHouseDetail.getEstateId());
                    startActivity(addHousePictureIntent);
                }
            } else {
                // Shown when the listing has no del code, since AddShiKanActivity is keyed by it.
                ToastUtil.shortShow("房源编号为空无法增加实勘");
            }
        }
    }

    @Override
    protected HouseDetailPresenter createPresenter() {
        return new HouseDetailPresenter();
    }

    /**
     * Scales from 0.8 up to 1.1 and back to 1 over 200 ms; the view cannot be clicked while this
     * runs. The listener is added before start(), so it sees both onAnimationStart and onAnimationEnd.
     */
    public void startAnimator(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.1f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.1f, 1f);
        mSet = new AnimatorSet();
        mSet.setDuration(200);
        mSet.playTogether(animatorX, animatorY);
        mSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mSet.start();
    }

    @Override
    protected boolean isLazyLoad() {
        // Tells BaseFragment to load this fragment lazily.
        return true;
    }

    /**
     * Holds the set created by the latest startAnimator call.
     */
    private AnimatorSet mSet;

    @Override
    public void setHouseData(HouseDetailVO detailVO) {
        // Written back into the arguments so a recreated fragment restores this VO rather than the
        // first one passed to getInstance.
        getArguments().putSerializable("houseDetail", detailVO);
        mTotalFloor = detailVO.getTotalFloor();
        mOrient = detailVO.getOrient();
        final HouseDetailVO vo = detailVO;
        //判断收藏状态
        if (vo.isHasMyFavor()) {
            personFlg = 1;
            mRlPersonCollect.setSelected(true);
            mTvPersonCollect.setSelected(true);
        } else {
            personFlg = 2;
            mRlPersonCollect.setSelected(false);
            mTvPersonCollect.setSelected(false);
        }
        //判断店组收藏状态
        if (vo.isHasGroupFavor()) {
            dianzuFlg = 1;
            mRlGroupCollect.setSelected(true);
            mTvGroupCollect.setSelected(true);
        } else {
            dianzuFlg = 2;
            mRlGroupCollect.setSelected(false);
            mTvGroupCollect.setSelected(false);
        }
        //判断是否加旺铺
        if (vo.isCanAddStoreAuth() && SPUtils.getJobCode().equals("JWYGW") && "10016002".equals(vo.getHouseState())) {
            mRlAddWangpu.setVisibility(View.VISIBLE);
            if (vo.getHoudelStoreVO().getPkid() > 0) {
                wangpuFlg = 1;
                mRlAddWangpu.setSelected(true);
                mTvAddWangpu.setSelected(true);
            } else {
                wangpuFlg = 2;
                mRlAddWangpu.setSelected(false);
                mTvAddWangpu.setSelected(false);
            }
        } else {
            mRlAddWangpu.setVisibility(View.GONE);
        }
        //收藏
        RxView.clicks(mRlPersonCollect).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Map<String, String> params = new HashMap<>();
            params.put("delCode", mHouseDelCode);
            if (mHouseId != null) {
                params.put("houseId", mHouseId);
            }
            if (!TextUtils.isEmpty(vo.getCollector())) {
                params.put("holderID", vo.getCollector());
            }
            params.put("scope", TYPE_PERSONAL + "");
            params.put("flg", personFlg + "");
            mPresenter.houFavor(params, TYPE_PERSONAL, personFlg);
        });
        //店组收藏
        RxView.clicks(mRlGroupCollect).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Map<String, String> params = new HashMap<>();
            params.put("delCode", mHouseDelCode);
            if (mHouseId != null) {
                params.put("houseId", mHouseId);
            }
            if (!TextUtils.isEmpty(vo.getCollector())) {
                params.put("holderID", vo.getCollector());
            }
            params.put("scope", TYPE_DIANZU + "");
            params.put("flg", dianzuFlg + "");
            mPresenter.houFavor(params, TYPE_DIANZU, dianzuFlg);
        });
        //加旺铺
        RxView.clicks(mRlAddWangpu).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Map<String, String> map = new HashMap<>();
            map.put("delCode", vo.getHouseDelCode());
            map.put("houseId", vo.getHouseId());
            map.put("holderID", vo.getHoudelStoreVO().getPkid() + "");
            map.put("groupId", vo.getHoudelStoreVO().getGroupId());
            map.put("flg", wangpuFlg + "");
            mPresenter.addWangPu(map, wangpuFlg);
        });

        // Room-number button appears only when the VO allows it.
        mTvRoomNum.setVisibility(detailVO.isShowroomBtn() ? View.VISIBLE : View.GONE);

        mTvHouseName.setText(detailVO.getHouseName());
        mTvHouseDelCode.setText(detailVO.getHouseDelCode());

        //tag-----------
        mDotTextView3.setTexts(detailVO.getTag().split(","));

        mTvBuildingName.setText(detailVO.getBuildingName());

        // For deal type "10015002" the price is rounded half-up to a whole number with 元, so
        // "3500.5" shows "3501元"; an unparsable or empty price shows "0元".
        if ("10015002".equals(detailVO.getDealType())) {
            BigDecimal bPrice;
            try {
                bPrice = new BigDecimal(detailVO.getPrice()).setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            price = bPrice.toString() + "元";
        } else {
            // Otherwise the per-square figure is price/10000 divided by square at scale 2; for
            // price 3000000 and square 100 that divides 300 by 100. Without a positive price or a
            // square, unitPrice itself is shown, so an empty price gives "0.0万/㎡".
            double unitPrice = TextUtils.isEmpty(detailVO.getPrice()) ? 0 : Double.parseDouble(detailVO.getPrice());
            if (!TextUtils.isEmpty(detailVO.getPrice()) && unitPrice > 0 && !TextUtils.isEmpty(detailVO.getSquare())) {
                unitP = DivideUtils.division((Double.parseDouble(detailVO.getPrice()) / 10000), Double.parseDouble(detailVO.getSquare()), 2) + "万/㎡";
            } else {
                unitP = unitPrice + "万/㎡";
            }
            BigDecimal bPrice;
            try {
                // Parse or divide failures fall back to "0.00"; an empty price throws in
                // parseDouble and lands in the catch.
                bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(detailVO.getPrice())), 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String sellUnit;
            // DivideUtils.unitCode is a static value read right after divide; codes 0 and 1 both
            // give 万, any other code gives 亿.
            if (DivideUtils.unitCode == 0) {
                sellUnit = "万";
            } else {
                if (DivideUtils.unitCode == 1) {
                    sellUnit = "万";
                } else {
                    sellUnit = "亿";
                }
            }
            price = bPrice.toString() + sellUnit;
        }
        mTvPrice.setText(price);

        mTvSquare.setText(detailVO.getSquare() + "㎡");
        mTvHouseDesc.setText(detailVO.getBedroomAmount() + "室" + detailVO.getParlorAmount() + "厅" + detailVO.getToiletAmount() + "卫");

        // Keeps a floor that was already set, for example by setRoomNum, instead of the VO's
        // floor.
        if (TextUtils.isEmpty(floor)) {
            floor = detailVO.getFloor();
        }
        // Row of unit price, floor over total and orientation; floor 5 of 18 reads "5/18层".
        mDotTextView1.setTexts(new String[]{unitP, floor + "/" + detailVO.getTotalFloor() + "层", detailVO.getOrient()});
        // The completion-year item is added only when a year is present, so the row has two or
        // three items.
        if (TextUtils.isEmpty(detailVO.getYear())) {
            mDotTextView2.setTexts(new String[]{detailVO.getUsageType(), detailVO.getFitmentType()});
        } else {
            mDotTextView2.setTexts(new String[]{detailVO.getUsageType(), detailVO.getFitmentType(), detailVO.getYear() + "年竣工"});
        }
        // When there is no listing date the first item is an empty string, not a missing item.
        String dealDate = "";
        if (!TextUtils.isEmpty(detailVO.getDelDate())) {
            dealDate = detailVO.getDelDate() + "挂牌";
        }
        mDotTextView4.setTexts(new String[]{dealDate, detailVO.getHouseStatus()});

        // Rent end date is set in parentheses only when present; otherwise the view keeps its
        // previous text.
        if (!TextUtils.isEmpty(detailVO.getRentTimeEnd())) {
            mTvRentTimeEnd.setText("(" + detailVO.getRentTimeEnd() + "止)");
        }
        mTvKeyStatus.setText(detailVO.getKeyStatus());
        mTvKeyFenhang.setText("存放分行: " + detailVO.getHolderOrg());
        mTvKeyHolder.setText("持钥人: " + detailVO.getHolderName());
        RxView.clicks(mIvCallKeyOwner).subscribe(o -> {

        });

        // The master's org is appended after "@" only when present.
        if (!TextUtils.isEmpty(detailVO.getMasterOrg())) {
            mTvMaster.setText(detailVO.getMasterName() + "@" + detailVO.getMasterOrg());
        } else {
            mTvMaster.setText(detailVO.getMasterName());
        }

        // The leader-list click is wired only when the master org id is non-empty.
        final String masterOrgId = detailVO.getMasterOrgId();
        if (!TextUtils.isEmpty(masterOrgId)) {
            RxView.clicks(mTvCheckLeader).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                Intent intent = new Intent(mActivity, LeaderListActivity.class);
                intent.putExtra("orgId", masterOrgId);
                startActivity(intent);
            });
        }

        if (!TextUtils.isEmpty(detailVO.getMasterMobile())) {
            RxView.clicks(mIvCallMaster).subscribe(o -> {

            });
        }

        // Location text is the estate alias followed by the area in 【】; the alias is 15 dp and the
        // bracket part 12 dp, both black, split at the alias length. For alias "AB" and area "C",
        // chars 0–2 are 15 dp and 2–5 are 12 dp.
        String string = detailVO.getEstateAddrAlias() + "【" + detailVO.getArea() + "】";
        Spannable spannable = new SpannableStringBuilder(string);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_black)),
                0, detailVO.getEstateAddrAlias().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, detailVO.getEstateAddrAlias().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_black)),
                detailVO.getEstateAddrAlias().length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), detailVO.getEstateAddrAlias().length(),
                string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLocation.setText(spannable);


        //imgs-----------------
        mUriList.clear();
        // Copies each image URL from the VO into mUriList for the pager.
        for (ImageDto imageDto : detailVO.getImgs()) {
            mUriList.add(imageDto.getUrl());
        }
        mViewPager.setImgList(mUriList);

        // Opens the browser at the pager's current index rather than at the listener's position
        // argument, with the full ImageDto list as URL_LIST.
        mViewPager.setImgViewPagerClickListener(position -> {
            Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
            intent.putExtra(CURRENT_INDEX, mViewPager.getCurrentIndex());
            intent.putExtra(URL_LIST,  detailVO.getImgs());
            startActivity(intent);
        });

        //waiwang
        if ("10016002".equals(detailVO.getHouseState())) {
            mRlTuiStatus.setVisibility(View.VISIBLE);
            if (detailVO.isCanAddStoreAuth()) {
                mTvTuiStatus.setText("已推外网");
                mTvTuiStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                mTvCheckReason.setVisibility(View.GONE);
            } else {
                mTvTuiStatus.setText("未推外网");
                mTvTuiStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                RxView.clicks(mRlTuiStatus).subscribe(o ->
                        WeituiReasonActivity.startThisActivity(mContext, detailVO.getHouseDelCode(), detailVO.getDealType()));
            }
        } else {
            mRlTuiStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Once the room number arrives the button is disabled and loses its background so it reads as
     * plain text. The room's floor replaces floor and the floor row is rebuilt from the cached
     * unitP, mTotalFloor and mOrient.
     */
    @Override
    public void setRoomNum(HouseRoomNumVO roomVo) {
        mTvRoomNum.setEnabled(false);
        mTvRoomNum.setBackgroundDrawable(null);
        mTvRoomNum.setText(roomVo.getRoomNo());
        floor = roomVo.getFloor();
        mDotTextView1.setTexts(new String[]{unitP, floor + "/" + mTotalFloor + "层", mOrient});
    }

    /**
     * flag is the value that was sent with the request: 1 becomes 2 and unselects, 2 becomes 1 and
     * selects, and any other value leaves the state as it is. The toggle for that type is animated
     * in every case.
     */
    @Override
    public void setHouFavor(int type, int flag) {
        if (type == TYPE_PERSONAL) {
            if (flag == 1) {
                personFlg = 2;
                mRlPersonCollect.setSelected(false);
                mTvPersonCollect.setSelected(false);
            } else if (flag == 2) {
                personFlg = 1;
                mRlPersonCollect.setSelected(true);
                mTvPersonCollect.setSelected(true);
            }
            startAnimator(mRlPersonCollect);
        } else if (type == TYPE_DIANZU) {
            if (flag == 1) {
                dianzuFlg = 2;
                mRlGroupCollect.setSelected(false);
                mTvGroupCollect.setSelected(false);
            } else if (flag == 2) {
                dianzuFlg = 1;
                mRlGroupCollect.setSelected(true);
                mTvGroupCollect.setSelected(true);
            }
            startAnimator(mRlGroupCollect);
        }
    }

    /**
     * Unlike setHouFavor, any flag other than 1 sets the store state to added (flag 1) and selects
     * the toggle.
     */
    @Override
    public void setWangPu(int flag) {
        if (flag == 1) {
            wangpuFlg = 2;
            mRlAddWangpu.setSelected(false);
            mTvAddWangpu.setSelected(false);
        } else {
            wangpuFlg = 1;
            mRlAddWangpu.setSelected(true);
            mTvAddWangpu.setSelected(true);
        }
        startAnimator(mRlAddWangpu);
    }

    /**
     * Builds a bottom dialog from dialog_shikan with a picture section driven by getPicStatus
     * (1–6) and a video section driven by getVideoStatus (0–4). Values outside those ranges leave
     * the layout's defaults, and the upload click dispatches on the same picture status codes.
     */
    @Override
    public void setShikanStatus(GetShikanVO vo) {
        View dialogContent = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shikan, null);
        TextView pic_shikan_status = (TextView) dialogContent.findViewById(R.id.tv_shikan_pic_status);
        TextView pic_shikan_notice = (TextView) dialogContent.findViewById(R.id.tv_shikan_pic_notice);
        TextView btn_pic_shikan_upload = (TextView) dialogContent.findViewById(R.id.tv_pic_upload);
        TextView btn_pic_shikan_shoot = (TextView) dialogContent.findViewById(R.id.tv_pic_shoot);
        // The picture status line is hidden when the message is empty.
        if (TextUtils.isEmpty(vo.getPicStatusMsg())) {
            pic_shikan_status.setVisibility(View.GONE);
        } else {
            pic_shikan_status.setVisibility(View.VISIBLE);
            pic_shikan_status.setText(vo.getPicStatusMsg());
        }
        pic_shikan_notice.setText(vo.getPicNotice());
        // Button labels by picture status: 1 withdraw, 2 report with shoot, 3 and 5 modify, 4 both
        // buttons invisible, 6 upload with shoot.
        switch (vo.getPicStatus()) {
            case 1:
                btn_pic_shikan_upload.setText("撤回");
                btn_pic_shikan_shoot.setVisibility(View.GONE);
                break;
            case 2:
                btn_pic_shikan_upload.setText("举报");
                btn_pic_shikan_shoot.setText("拍摄");
                break;
            case 3:
                btn_pic_shikan_upload.setText("修改");
                btn_pic_shikan_shoot.setVisibility(View.GONE);
                break;
            case 4:
                btn_pic_shikan_upload.setVisibility(View.INVISIBLE);
                btn_pic_shikan_shoot.setVisibility(View.INVISIBLE);
                break;
            case 5:
                btn_pic_shikan_upload.setText("修改");
                btn_pic_shikan_shoot.setVisibility(View.GONE);
                break;
            case 6:
                btn_pic_shikan_upload.setText("上传");
                btn_pic_shikan_shoot.setText("拍摄");
                break;
        }
        // Runs after the switch, so the shoot button ends up GONE for every picture status.
        btn_pic_shikan_shoot.setVisibility(View.GONE);//隐藏拍摄
        TextView video_shikan_status = (TextView) dialogContent.findViewById(R.id.tv_shikan_video_status);
        TextView video_shikan_notice = (TextView) dialogContent.findViewById(R.id.tv_shikan_video_notice);
        TextView btn_video_shikan_upload = (TextView) dialogContent.findViewById(R.id.tv_video_upload);
        TextView btn_video_shikan_shoot = (TextView) dialogContent.findViewById(R.id.tv_video_shoot);
        // Video status sets status text, notice and labels: 0 new, 1 uploaded and under review, 2
        // someone else uploaded, 3 a valid video exists, 4 reported and under review.
        switch (vo.getVideoStatus()) {
            case 0:
                video_shikan_status.setVisibility(View.GONE);
                video_shikan_notice.setText("视频新玩法，速来体验");
                btn_video_shikan_upload.setText("上传");
                btn_video_shikan_shoot.setText("录制");
                break;
            case 1:
                video_shikan_status.setText("已上传，审核中...");
                video_shikan_notice.setText("若上传有误，立即撤回");
                btn_video_shikan_upload.setText("撤回");
                btn_video_shikan_shoot.setVisibility(View.GONE);
                break;
            case 2:
                video_shikan_status.setVisibility(View.GONE);
                video_shikan_notice.setText("他人已上传，下次请早");
                btn_video_shikan_upload.setVisibility(View.INVISIBLE);
                btn_video_shikan_shoot.setVisibility(View.INVISIBLE);
                break;
            case 3:
                video_shikan_status.setVisibility(View.GONE);
                video_shikan_notice.setText("已存在有效视频，你只能举报");
                btn_video_shikan_upload.setText("上传");
                btn_video_shikan_shoot.setText("录制");
                break;
            case 4:
                video_shikan_status.setText("已举报，审核中...");
                video_shikan_notice.setText("若举报有误，立即撤回");
                btn_video_shikan_upload.setText("撤回");
                btn_video_shikan_shoot.setVisibility(View.GONE);
                break;
        }

        // Full screen width, shown at the bottom and cancelable.
        mDialog = new CustomDialog.Builder(mContext)
                .setNotitle(true)
                .setCancelable(true)
                .setContentView(dialogContent)
                .setBottomDialog(true)
                .setWidth(App.SCREEN_WIDTH)
                .create();
        mDialog.show();
        //拍摄
        RxView.clicks(btn_pic_shikan_shoot).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The camera opens only if both camera and write-storage permission checks pass;
                // when they don't, onRequestPermissionsResult re-runs the same checks for request
                // codes 1 and 3.
                if (PermissionsUtils.checkCameraPermission(HouseDetailFragment.this) && PermissionsUtils.checkWriteStoragePermission(HouseDetailFragment.this)) {
                    mDialog.dismiss();
                    openCamera();
                }
            }
        });
        // Bound until DESTROY. Without permission only vo's message is shown; with permission
        // loading starts and each branch below dismisses both the loading view and the dialog on
        // success and on error.
        RxView.clicks(btn_pic_shikan_upload).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
            if (vo.isHasPermission()) {
                showLoading(true);
                switch (vo.getPicStatus()) {
                    // Withdraw: sends only the house id and shows the server's reply message.
                    case 1:
                        //撤回
                        ApiRequest.backShiKan(new HashMap<String, String>() {{
                            put("houseId", mHouseId);

                        }}).subscribe(new Consumer<UploadResDto>() {
                            @Override
                            public void accept(UploadResDto result) throws Exception {
                                dismissLaoding();
                                mDialog.dismiss();
                                ToastUtil.shortShow(result.getMsg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLaoding();
                                mDialog.dismiss();
                                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                            }
                        });
                        break;
                    // Report: fetches the report options and passes them with the whole
                    // mHouseDetail to JubaoShikanActivity.
                    case 2:
                        //举报
                        ApiRequest.jubaoShikanQuery(new HashMap<String, String>() {{
                            put("houseId", mHouseId);

                        }}).subscribe(new Consumer<JubaoShikanQueryDto>() {
                            @Override
                            public void accept(JubaoShikanQueryDto result) throws Exception {
                                dismissLaoding();
                                mDialog.dismiss();
                                ArrayList<JubaoShikanQueryDto.ExplDto> explDtoList = result.getExplList();
                                Intent intent = new Intent(mContext, JubaoShikanActivity.class);
                                intent.putExtra("explList", explDtoList);
                                intent.putExtra("houseDetail", mHouseDetail);
                                startActivity(intent);
                            }
                        }, throwable -> {
                            dismissLaoding();
                            mDialog.dismiss();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                        break;
                    // Statuses 3 and 5 both fetch the current shikan data and open
                    // AddShiKanActivity in "TYPE_MODIFYSHIKAN" mode.
                    case 3:
                    case 5:
                        //修改
                        ApiRequest.modifyShiKanQuery(new HashMap<String, String>() {{
                            put("houseId", mHouseId);

                        }}).subscribe(new Consumer<ModifyShikanQueryDTO>() {
                            @Override
                            public void accept(ModifyShikanQueryDTO result) throws Exception {
                                dismissLaoding();
                                mDialog.dismiss();
                                // Only a successful reply opens the editor; otherwise the server
                                // message is shown.
                                if (result.isSuccess()) {
                                    List<ModifyShikanQueryDTO.ModifyShikanQuery> explList = result.getExplList();
                                    Intent intent = new Intent(mContext, AddShiKanActivity.class);
                                    intent.setAction("TYPE_MODIFYSHIKAN");
                                    // The list is copied into an ArrayList so it can go into the
                                    // intent as Serializable; a null explList goes in as an
                                    // empty list.
                                    intent.putExtra("expList", explList != null ? new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>(explList) : new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>());
                                    // imageWeb and the listing fields travel with the list so the
                                    // editor has the same house keys as the add path.
                                    intent.putExtra("imageWeb", result.getImageWeb());
                                    intent.putExtra("delCode", mHouseDelCode);
                                    intent.putExtra("desc", mHouseDetail.getHouseDesc());
                                    intent.putExtra("houseId", mHouseId);
                                    intent.putExtra("estateId", mHouseDetail.getEstateId());
                                    // picCode comes from the first entry, or is empty when the
                                    // list is null or empty.
                                    intent.putExtra("picCode", explList != null && explList.size() > 0 ? explList.get(0).getPicCode() : "");
                                    startActivity(intent);
                                } else {
                                    ToastUtil.shortShow(result.getMsg());
                                }
                            }
                        }, throwable -> {
                            dismissLaoding();
                            mDialog.dismiss();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                        break;
                    // Upload: fetches existing floor plans by house id and code and hands the
                    // result to downloadHuxingPic, which decides whether to preload them.
                    case 6:
                        //上传
                        ApiRequest.getExistHuxingTu(new HashMap<String, String>() {{
                            // Double-brace initialisation makes an anonymous HashMap subclass that
                            // holds a reference to this fragment.
                            put("houseId", mHouseId);
                            put("delCode", mHouseDelCode);
                        }}).subscribe(content ->     //获取户型图
                        {
                            dismissLaoding();
                            mDialog.dismiss();
                            downloadHuxingPic(content);
                        }, throwable -> {
                            dismissLaoding();
                            mDialog.dismiss();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                        break;
                }
            } else {
                // Shows the reason text from the same status VO.
                ToastUtil.shortShow(vo.getMessage());
            }
        });
    }

    @Override
    public void showLoading() {
        // Bridges the contract's no-argument loading calls to BaseFragment's showLoading(true) and
        // dismissLaoding.
        showLoading(true);
    }

    @Override
    public void dismissLoading() {
        dismissLaoding();
    }

    @Override
    public void setSeqId(VideoResult result) {
        // The sequence-id reply is only shown as a toast.
        ToastUtil.shortShow(result.getMsg());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only the first result is checked. Codes 1 and 3 re-check both permissions, and mDialog
        // must already exist, which setShikanStatus ensures because it is the only place a
        // permission request can start from here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                case 3:
                    if (PermissionsUtils.checkWriteStoragePermission(this) && PermissionsUtils.checkCameraPermission(this)) {
                        mDialog.dismiss();
                        openCamera();
                    }
                    break;
            }
        }
    }

    /**
     * Uses request code 1, which onActivityResult matches. An IOException from creating the photo
     * file shows a toast, and a missing camera app is only logged.
     */
    private void openCamera() {
        captureManager = new ImageCaptureManager(mContext);
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.shortShow("创建照片文件失败");
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK; other request codes or a cancelled capture are
        // ignored.
        if (requestCode == 1 && resultCode == -1) {
            // The manager may be null when the result arrives, so a new one is built before
            // galleryAddPic.
            if (captureManager == null) {
                FragmentActivity activity = getActivity();
                captureManager = new ImageCaptureManager(activity);
            }
            captureManager.galleryAddPic();
        }
    }
}
