/*
 * Lets the user pick the kind of follow-up to record, then forwards to the screen that records it.
 * The intent action decides the setup: customer and rob-customer actions keep the custCode, show
 * the callback entry and hide the house-only entries, while the house action builds one
 * ParamHoutrackAdd from the intent extras. Each house entry stamps a track type code into the
 * shared THmTrack before passing the whole parameter object on, so the type travels inside the
 * parameters rather than as its own extra. For users whose stored job code is JWYGW, customer
 * actions skip the choice and go straight to GenjinContentActivity as an info supplement.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.TCmPartiinfo;
import com.calbero.agency.model.request.THmPropertyright;
import com.calbero.agency.model.request.THmTrack;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.SPUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加跟进类型
 */

public class GenjinTypeActivity extends SimpleActivity {
    /**
     * 信息补充
     */
    public static final String TYPE_INFOSUPPLEMENT = "20057001";
    /**
     * 回访
     */
    public static final String TYPE_CALLBACK= "20057005";
    /**
     * 新增联系人
     */
    public static final String TARCK_ADD_CONTACT = "10022002";
    /**
     * 新增跟进内容
     */
    public static final String TARCK_ADD_CONTENT = "10022003";
    /**
     * 修改房源价格&status
     **/
    public static final String TARCK_MODIFY_PRICE = "10022004";
    /**
     * Track type stamped when the first-hand entry is picked.
     */
    public static final String TARCK_YISHOU_TUIPAN = "10022008";
    /**
     * 作废房源
     **/
    public static final String TARCK_INVALID_HOUSE = "10022005";

    /**
     * 客源跟进
     **/

    public static final String ACTION_CUSTOMER = "ACTION_CUSTOMER";
    /**
     * Customer follow-up that GenjinContentActivity follows with a claim on the customer once the
     * track is saved.
     */
    public static final String ACTION_CUSTOMER_ROB = "ACTION_CUSTOMER_ROB";
    /**
     * 房源跟进
     */
    public static final String ACTION_HOUSE = "ACTION_HOUSE";
    /**
     * 添加Public 房源跟进
     */
    public static final String ACTION_PUBLIC_HOUSE = "ACTION_PUBLIC_HOUSE";
    /**
     * Which of these entry rows are visible depends on the intent action and, for houses, on the
     * isQianHouse extra.
     */
    @BindView(R.id.layout_genjin_type_infosupplement)
    RelativeLayout layoutInfoSupplement;
    @BindView(R.id.layout_genjin_type_addphone)
    LinearLayout layoutAddPhone;
    @BindView(R.id.layout_genjin_type_modifyprice)
    LinearLayout layoutModifyPrice;
    @BindView(R.id.layout_genjin_type_houseinvalid)
    LinearLayout layoutHouseInvalid;
    @BindView(R.id.layout_genjin_type_firsthand)
    RelativeLayout layoutFirstHand;
    @BindView(R.id.layout_genjin_type_callback)
    RelativeLayout layoutCallback;

    /**
     * Set only for the two customer actions and passed on by the info-supplement and callback
     * entries.
     */
    private String custCode;
    //房源跟进
    private ParamHoutrackAdd mParams;
    /**
     * After initEventAndData this is the same object held inside mParams, so setting its track
     * type in a click handler changes the parameters that are then put into the intent.
     */
    private THmTrack mTHmTrack;
    private List<TCmPartiinfo> mInfos;
    /**
     * Carries the property-right pkid taken from the propdertyId extra.
     */
    private THmPropertyright mTHmPropertyright;
    /**
     * Passed on only to ModifyPriceActivity.
     */
    private String mDealType;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> finish());
        ComToolBar.setTitle(this, "跟进类型");
    }

    @Override
    protected
    @LayoutRes
    int getLayout() {
        return R.layout.act_genjin_type;
    }

    //这里给房源的补充实例化
    private void initHouseParam() {
        // Only the house action calls this, so in customer mode these fields stay null; the
        // entries that use them are hidden in that mode.
        mParams = new ParamHoutrackAdd();
        mTHmTrack = new THmTrack();
        mInfos = new ArrayList<>();
        mTHmPropertyright = new THmPropertyright();
    }
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent1 = getIntent();
        Intent intent;
        switch (intent1.getAction()){

            case ACTION_CUSTOMER_ROB:
                custCode = getIntent().getStringExtra("custCode");
                //此岗位直接跳到跟进内容页并拼接所需字段
                if ("JWYGW".equals(SPUtils.getJobCode())) {
                    intent = new Intent(this, GenjinContentActivity.class);
                    intent.setAction(ACTION_CUSTOMER_ROB);
                    intent.putExtra("custCode", custCode);
                    intent.putExtra("trackType", TYPE_INFOSUPPLEMENT);
                    startActivity(intent);
                    finish();

                }

                layoutCallback.setVisibility(View.VISIBLE);
                layoutAddPhone.setVisibility(View.GONE);
                layoutModifyPrice.setVisibility(View.GONE);
                layoutHouseInvalid.setVisibility(View.GONE);
                layoutFirstHand.setVisibility(View.GONE);
                break;

            case ACTION_CUSTOMER:
                custCode = getIntent().getStringExtra("custCode");
                //此岗位直接跳到跟进内容页并拼接所需字段
                if ("JWYGW".equals(SPUtils.getJobCode())) {
                    // Same as the rob case except for the action passed on, which decides that no
                    // claim follows.
                    intent = new Intent(this, GenjinContentActivity.class);
                    intent.setAction(ACTION_CUSTOMER);
                    intent.putExtra("custCode", custCode);
                    intent.putExtra("trackType", TYPE_INFOSUPPLEMENT);
                    startActivity(intent);
                    finish();

                }

                layoutCallback.setVisibility(View.VISIBLE);
                layoutAddPhone.setVisibility(View.GONE);
                layoutModifyPrice.setVisibility(View.GONE);
                layoutHouseInvalid.setVisibility(View.GONE);
                layoutFirstHand.setVisibility(View.GONE);
                break;

            case ACTION_HOUSE:
                initHouseParam();
                layoutCallback.setVisibility(View.GONE);

                String houseId = intent1.getStringExtra("houseId");
                mDealType = intent1.getStringExtra("dealType");
                // A missing propdertyId extra gives -1, which then becomes the property-right
                // pkid.
                Long propdertyId = intent1.getLongExtra("propdertyId", -1);
                String houseCode = intent1.getStringExtra("houseCode");
                boolean isQianHouse = intent1.getBooleanExtra("isQianHouse", false);
                //房源跟进需要设置到THmTrack里
                mTHmTrack.setHouseId(Long.parseLong(houseId));
                mTHmTrack.setDelCode(houseCode);
                //House &Public
                mTHmPropertyright.setPkid(propdertyId);
                mParams.settHmTrack(mTHmTrack);
                mParams.settHmPropertyright(mTHmPropertyright);
                // A qian house hides the price and invalidation entries; info supplement, add
                // contact and first-hand stay as the layout has them.
                if (isQianHouse) {
                    layoutModifyPrice.setVisibility(View.GONE);
                    layoutHouseInvalid.setVisibility(View.GONE);
                }
                break;
        }

        // The action is read again at click time to decide what to pass: house parameters stamped
        // TARCK_ADD_CONTENT, or custCode with TYPE_INFOSUPPLEMENT under the matching customer
        // action.
        RxView.clicks(layoutInfoSupplement).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            Intent intent5 = new Intent(GenjinTypeActivity.this, GenjinContentActivity.class);
            switch (getIntent().getAction()) {
                case ACTION_HOUSE:
                    intent5.setAction(ACTION_HOUSE);
                    //添加跟进内容
                    mTHmTrack.setTrackType(TARCK_ADD_CONTENT);
                    // The track type has to be set before putExtra, so it is inside the parameters
                    // GenjinContentActivity reads.
                    intent5.putExtra("houseTrackParams", mParams);
                    break;
                case ACTION_CUSTOMER:
                    intent5.setAction(ACTION_CUSTOMER);
                    intent5.putExtra("custCode", custCode);
                    intent5.putExtra("trackType", TYPE_INFOSUPPLEMENT);
                    break;
                case ACTION_CUSTOMER_ROB:
                    intent5.setAction(ACTION_CUSTOMER_ROB);
                    intent5.putExtra("custCode", custCode);
                    intent5.putExtra("trackType", TYPE_INFOSUPPLEMENT);
                    break;
            }
            startActivity(intent5);
        });
        RxView.clicks(layoutAddPhone).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            // Adding a contact is handled by AddContactActivity under its ACTION_ADD action, with
            // TARCK_ADD_CONTACT stamped into the parameters.
            Intent intent5 = new Intent();
            intent5.setClass(this, AddContactActivity.class);
            intent5.setAction("ACTION_ADD");
            //添加联系人
            mTHmTrack.setTrackType(TARCK_ADD_CONTACT);
            intent5.putExtra("houseTrackParams", mParams);
            startActivity(intent5);
        });
        RxView.clicks(layoutModifyPrice).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            Intent intent5 = new Intent(GenjinTypeActivity.this, ModifyPriceActivity.class);
            //修改价格和状态
            mTHmTrack.setTrackType(TARCK_MODIFY_PRICE);
            intent5.putExtra("houseTrackParams", mParams);
            // Unlike the other entries, this one also forwards dealType.
            intent5.putExtra("dealType",mDealType);
            startActivity(intent5);
        });
        RxView.clicks(layoutHouseInvalid).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            // Invalidation and first-hand both reuse GenjinContentActivity under ACTION_HOUSE and
            // differ only in the track type, so the content screen sends them as ordinary house
            // follow-ups.
            Intent intent5 = new Intent(GenjinTypeActivity.this, GenjinContentActivity.class);
            //房源作废
            mTHmTrack.setTrackType(TARCK_INVALID_HOUSE);
            intent5.putExtra("houseTrackParams", mParams);
            intent5.setAction(ACTION_HOUSE);
            startActivity(intent5);
        });
        RxView.clicks(layoutFirstHand).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            Intent intent5 = new Intent(GenjinTypeActivity.this, GenjinContentActivity.class);
            //已收推盘
            mTHmTrack.setTrackType(TARCK_YISHOU_TUIPAN);
            intent5.putExtra("houseTrackParams", mParams);
            intent5.setAction(ACTION_HOUSE);
            startActivity(intent5);
        });
        RxView.clicks(layoutCallback).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            // Always uses ACTION_CUSTOMER, even when this screen was opened for a rob, so a
            // callback follow-up is saved without claiming the customer.
            Intent intent5 = new Intent(GenjinTypeActivity.this, GenjinContentActivity.class);
            intent5.putExtra("custCode", custCode);
            intent5.putExtra("trackType", TYPE_CALLBACK);
            intent5.setAction(ACTION_CUSTOMER);
            startActivity(intent5);
        });
    }


}
