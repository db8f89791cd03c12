/*
 * Shows browsing history for one house type, read from the intent, as two tabs of history
 * fragments. Each tab takes its title from titles at the same index. It uses FragmentPagerAdapter,
 * which keeps each visited fragment in the manager instead of saving its state and destroying it.
 * The back icon finishes the activity.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.fragment.HouseHistoryFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class HouseBrowseHistroyActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Tab labels in the same order as mFragments: index 0 for the "s" fragment and index 1 for the
     * "r" fragment.
     */
    private String[] titles = new String[]{"出售", "出租"};
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected int getLayout() {
        return R.layout.act_house_browse_history;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String houseType = intent.getStringExtra("HOUSE_TYPE");

        RxView.clicks(mIvBack).subscribe(o -> finish());

        // A fresh list is assigned here, so the two fragments added below are the only pages.
        mFragments = new ArrayList<>();
        mFragments.add(HouseHistoryFragment.getInstance(houseType, "s"));
        mFragments.add(HouseHistoryFragment.getInstance(houseType, "r"));
        // Set after both fragments are added, because getCount reads the list size.
        mViewPager.setAdapter(new HouseHistroyAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Returns the fragment instances from mFragments by position; getCount and getPageTitle index
     * two separate arrays, so titles and mFragments must change together.
     */
    class HouseHistroyAdapter extends FragmentPagerAdapter {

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
