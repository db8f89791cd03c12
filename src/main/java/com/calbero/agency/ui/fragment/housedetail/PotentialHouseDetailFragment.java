/*
 * Shows the details of one house that is handed in as a Serializable HouseDetailVO. getInstance
 * stores the object in the fragment arguments under "houseDetail", and initEventAndData reads it
 * back and passes it to setHouseData. A fragment created without getInstance has no arguments, so
 * that read would throw. setHouseData writes text into the bound views, builds a two-size location
 * string and loads the image URLs into the pager. It also wires two clicks: a pager tap opens
 * PhotoBrowseActivity, and a tap on the leader label opens LeaderListActivity.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.housedetail.ImageDto;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.ui.activity.LeaderListActivity;
import com.calbero.agency.ui.activity.PhotoBrowseActivity;
import com.calbero.agency.widgets.DetailImgLayout;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PotentialHouseDetailFragment extends BaseFragment {


    /**
     * Extra keys read by PhotoBrowseActivity: the list of images and the index of the image to
     * open first.
     */
    public static final String URL_LIST = "url_list";
    public static final String CURRENT_INDEX = "current_index";
    @BindView(R.id.dotview1)
    FlowLayout mDotTextView1;
    @BindView(R.id.dotview2)
    FlowLayout mDotTextView2;
    @BindView(R.id.dotview4)
    FlowLayout mDotTextView4;
    @BindView(R.id.viewpager)
    DetailImgLayout mViewPager;
    @BindView(R.id.tv_vp_index)
    TextView mTvIndex;
    @BindView(R.id.tv_check_leader)
    TextView mTvCheckLeader;
    @BindView(R.id.tv_room_num)
    TextView mTvRoomNum;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.tv_house_delcode)
    TextView mTvHouseDelCode;
    @BindView(R.id.tv_building_num)
    TextView mTvBuildingName;
    @BindView(R.id.tv_square)
    TextView mTvSquare;
    @BindView(R.id.tv_house_desc)
    TextView mTvHouseDesc;
    @BindView(R.id.tv_master)
    TextView mTvMaster;
    @BindView(R.id.iv_call_master)
    ImageView mIvCallMaster;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_rent_time_end)
    TextView mTvRentTimeEnd;

    /**
     * URLs handed to the image pager. setHouseData only appends to this list and never clears it.
     */
    private ArrayList<String> mUriList = new ArrayList<>();
    private HouseDetailVO mHouseDetail;

    /**
     * Use this factory instead of the constructor so the house object is stored in the arguments,
     * where initEventAndData expects it.
     */
    public static PotentialHouseDetailFragment getInstance(HouseDetailVO houseDetailVO) {
        PotentialHouseDetailFragment fragment = new PotentialHouseDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("houseDetail", houseDetailVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_potential_house_detail;
    }

    @Override
    protected void initEventAndData() {
        // The key must match the one written in getInstance, or the read returns null and
        // setHouseData fails on its first getter.
        mHouseDetail = (HouseDetailVO) getArguments().getSerializable("houseDetail");
        setHouseData(mHouseDetail);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * 设置基本信息数据
     *
     * @param houseDetailVO
     */
    public void setHouseData(HouseDetailVO houseDetailVO) {
        mTvHouseName.setText(houseDetailVO.getHouseName());
        mTvHouseDelCode.setText(houseDetailVO.getHouseId());
        mTvBuildingName.setText(houseDetailVO.getBuildingName());
        mTvRoomNum.setText(houseDetailVO.getRoomNo() + "室");
        // Example: alias "Garden Rd" and area "North" give "Garden Rd【North】". The first 9
        // characters form the alias span and the rest, brackets included, form the area span.
        String roomAddress = houseDetailVO.getEstateAddrAlias() + "【" + houseDetailVO.getArea() + "】";
        Spannable spannable = new SpannableStringBuilder(roomAddress);
        // Both ranges get the same black colour but different sizes: 15 for the alias and 12 for
        // the area. The second argument true means the sizes are in dip rather than pixels.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_black)), 0, houseDetailVO.getEstateAddrAlias().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, houseDetailVO.getEstateAddrAlias().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_black)), houseDetailVO.getEstateAddrAlias().length(), roomAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), houseDetailVO.getEstateAddrAlias().length(), roomAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLocation.setText(spannable);
        mTvSquare.setText(houseDetailVO.getSquare() + "㎡");
        mTvHouseDesc.setText(houseDetailVO.getBedroomAmount() + "室"
                + houseDetailVO.getParlorAmount() + "厅"
                + houseDetailVO.getToiletAmount() + "卫");
        // Example: floor 5 of 18 with orient "南" gives the items "5层/18层" and "南".
        mDotTextView1.setTexts(new String[]{houseDetailVO.getFloor() + "层/" + houseDetailVO.getTotalFloor() + "层", houseDetailVO.getOrient()});
        // The year check further down sets this layout's texts again, so that branch decides what
        // is finally shown.
        mDotTextView2.setTexts(new String[]{houseDetailVO.getUsageType(), houseDetailVO.getFitmentType(), houseDetailVO.getYear() + "年竣工"});
        mDotTextView4.setTexts(new String[]{houseDetailVO.getHouseStatus()});

        // With no end date the rent label is left as the layout set it.
        if (!TextUtils.isEmpty(houseDetailVO.getRentTimeEnd())) {
            mTvRentTimeEnd.setText("(" + houseDetailVO.getRentTimeEnd() + "止)");
        }

        // Leaves out the completion item when the year is empty, so a bare "年竣工" never appears.
        if (TextUtils.isEmpty(houseDetailVO.getYear())) {
            mDotTextView2.setTexts(new String[]{houseDetailVO.getUsageType(), houseDetailVO.getFitmentType()});
        } else {
            mDotTextView2.setTexts(new String[]{houseDetailVO.getUsageType(), houseDetailVO.getFitmentType(), houseDetailVO.getYear() + "年竣工"});
        }

        for (ImageDto url : houseDetailVO.getImgs()) {
            mUriList.add(url.getUrl());
        }

        mViewPager.setImgList(mUriList);
        // The extra uses the pager's current index rather than the callback's position, and it
        // passes the whole ImageDto list instead of the URL strings.
        mViewPager.setImgViewPagerClickListener(position -> {
            Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
            intent.putExtra(CURRENT_INDEX, mViewPager.getCurrentIndex());
            intent.putExtra(URL_LIST, houseDetailVO.getImgs());
            startActivity(intent);
        });
        // Shows "name@org" when an org is present, otherwise the name alone.
        if (!TextUtils.isEmpty(houseDetailVO.getMasterOrg())) {
            mTvMaster.setText(houseDetailVO.getMasterName() + "@" + houseDetailVO.getMasterOrg());
        } else {
            mTvMaster.setText(houseDetailVO.getMasterName());
        }
        String orgId = houseDetailVO.getMasterOrgId();
        // The leader list click is only registered when there is an org id. throttleFirst passes
        // the first tap and drops any further taps within the next 500 ms, so a double tap opens
        // one screen.
        if (!TextUtils.isEmpty(orgId)) {
            RxView.clicks(mTvCheckLeader)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        Intent intent = new Intent(mActivity, LeaderListActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivity(intent);
                    });
        }
        if (!TextUtils.isEmpty(houseDetailVO.getMasterMobile())) {
            RxView.clicks(mIvCallMaster).subscribe(o -> {

            });
        }
    }
}
