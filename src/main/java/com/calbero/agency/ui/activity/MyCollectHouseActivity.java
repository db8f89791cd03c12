/*
 * Screen with two tabs of collected houses, titled 出售 and 出租. initEventAndData reads a house type
 * and a title from the launching Intent and builds one HouseCollectListFragment per tab, passing
 * the house type with codes "s" and "r". The fragments go to a pager adapter, and the TabLayout
 * mirrors that adapter. The fragment list and the titles array share indexes, so page i shows
 * fragment i under titles[i].
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.fragment.HouseCollectListFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectHouseActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    TextView  mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private List<Fragment> mFragments;
    /**
     * Tab labels read by getPageTitle by position; keep the same length and order as mFragments or
     * the pager will show mismatched or missing titles.
     */
    private String[]       titles = {"出售", "出租"};

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected int getLayout() {
        return R.layout.act_mycollection_house;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // both fragments.
        String houseType = intent.getStringExtra("HOUSE_TYPE");
        String title = intent.getStringExtra("house_list_title");
        mTvTitle.setText(title);
        RxView.clicks(mIvBack).subscribe(aVoid -> finish());

        mFragments = new ArrayList<>();
        // Index 0 is the "s" list and index 1 the "r" list, matching the first and second titles.
        mFragments.add(HouseCollectListFragment.getInstance(houseType, "s"));
        mFragments.add(HouseCollectListFragment.getInstance(houseType, "r"));
        // The adapter reads mFragments directly, so the list must be filled before the adapter is
        // set.
        mViewPager.setAdapter(new HouseHistroyAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per adapter page, labelled with getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode spreads both tabs across the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Returns the prebuilt fragments from mFragments rather than creating new ones in getItem.
     */
    class HouseHistroyAdapter extends FragmentStatePagerAdapter {

        public HouseHistroyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
