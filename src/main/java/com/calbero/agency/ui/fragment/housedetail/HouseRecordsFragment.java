/*
 * Hosts the recordings section of a house: it shows this week's and total recording counts and
 * switches between two HouseRecordChildFragment pages, one for source type Property and one for
 * WTProperty. The counts come from the presenter's getRecordsNum and arrive through setRecordsNum.
 * The list callbacks stay empty because each child page loads its own list. A tab click moves the
 * pager, flips the two tabs' selected state and passes that page's type to the shared
 * HouseRecordTasksManager.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.model.dto.housedetail.HouseRecordsCountDTO;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.presenter.HouseRecordsPresenter;
import com.calbero.agency.presenter.contract.HouseRecordsContract;
import com.calbero.agency.ui.record.HouseRecordTasksManager;
import com.calbero.agency.widgets.CountInfoView;
import com.calbero.agency.widgets.NoScroolViewPager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class HouseRecordsFragment extends BaseFragment<HouseRecordsPresenter> implements HouseRecordsContract.View {
  @BindView(R.id.countview_house_records)
  CountInfoView mCountInfoView;
  @BindView(R.id.viewpager)
  NoScroolViewPager mViewPager;
  @BindView(R.id.tv_record_agency)
  TextView mTvRecordAgency;
  @BindView(R.id.tv_record_outline)
  TextView mTvRecordOutline;
  private String mHouseDelCode;
  private String mHouseId;
  private String mHouseAddress;
  private boolean mIsQian;

  public HouseRecordsFragment() {
  }

  /**
   * Arguments are stored in a Bundle and read back in initEventAndData under the same keys.
   */
  public static HouseRecordsFragment getInstance(String houseId, String delCode, String address, boolean mIsQian) {
    HouseRecordsFragment fragment = new HouseRecordsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("houseId", houseId);
    bundle.putString("delCode", delCode);
    bundle.putString("houseAddress", address);
    bundle.putBoolean("isQian", mIsQian);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_house_records;
  }

  /**
   * The left number is this week's count and the right number the overall count.
   */
  @Override
  public void setRecordsNum(HouseRecordsCountDTO counts) {
    mCountInfoView.setLeftNum(counts.getWeekRecordCount());
    mCountInfoView.setRightNum(counts.getRecordCount());
  }

  @Override
  public void setRecordsList(List<RecordDTO> records) {

  }

  @Override
  public void showError() {

  }

  @Override
  protected void initEventAndData() {
    mHouseDelCode = getArguments().getString("delCode");
    mHouseId = getArguments().getString("houseId");
    mHouseAddress = getArguments().getString("houseAddress");
    mIsQian = getArguments().getBoolean("isQian");

    // A null delCode is sent as an empty string, and the counts are always requested with srcType
    // Property.
    mPresenter.getRecordsNum(new HashMap<String, String>() {{
      put("houseId", mHouseId);
      if (mHouseDelCode != null) {
        put("delCode", mHouseDelCode);
      } else {
        put("delCode", "");
      }
      put("srcType", "Property");
    }});

    // Order matters: index 0 is Property and index 1 is WTProperty, matching setCurrentItem(0) and
    // setCurrentItem(1) in the tab handlers below.
    ArrayList<Fragment> fragments = new ArrayList<Fragment>() {{
      add(HouseRecordChildFragment.getInstance(mHouseId, mHouseDelCode, "Property", mHouseAddress, mIsQian));
      add(HouseRecordChildFragment.getInstance(mHouseId, mHouseDelCode, "WTProperty", mHouseAddress, mIsQian));
    }};
    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }
    });

    // The first tab starts selected to match the pager's initial page 0.
    mTvRecordAgency.setSelected(true);

    RxView.clicks(mTvRecordAgency)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            mViewPager.setCurrentItem(0);
            mTvRecordAgency.setSelected(true);
            mTvRecordOutline.setSelected(false);

            // Passes the chosen page's source type to the shared manager each time this tab is
            // clicked.
            HouseRecordTasksManager.getImpl().setModelList("Property");
          }
        });
    RxView.clicks(mTvRecordOutline)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            mViewPager.setCurrentItem(1);
            mTvRecordAgency.setSelected(false);
            mTvRecordOutline.setSelected(true);

            // Same as the first tab but for page 1, so the manager's type follows the visible
            // page.
            HouseRecordTasksManager.getImpl().setModelList("WTProperty");
          }
        });
  }

  @Override
  protected HouseRecordsPresenter createPresenter() {
    return new HouseRecordsPresenter();
  }

  @Override
  protected boolean isLazyLoad() {
    return true;
  }
}
