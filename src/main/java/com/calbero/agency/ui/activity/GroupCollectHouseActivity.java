/*
 * Shows house-collection lists for one house type as two tabbed pages. The house type and the page
 * title come from the launching intent. initEventAndData fills mFragments with two list fragments
 * that differ only in their second argument, then hands them to a pager adapter whose tab titles
 * come from titles at the same index. titles and mFragments must therefore stay the same length
 * and order. The back icon finishes the activity.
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

public class GroupCollectHouseActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Filled in initEventAndData before the adapter is set; the adapter reads this list on every
     * call, so it has to be filled before the pager asks for pages.
     */
    private List<Fragment> mFragments;
    /**
     * Tab labels, indexed in step with mFragments: index 0 titles the "s" fragment and index 1
     * titles the "r" fragment.
     */
    private String[] titles = new String[]{"出售", "出租"};
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_groupcollect_house;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String houseType = intent.getStringExtra("HOUSE_TYPE");
        String title = intent.getStringExtra("house_list_title");
        mTvTitle.setText(title);
        RxView.clicks(mIvBack).subscribe(o -> finish());
        mFragments = new ArrayList<>();
        mFragments.add(HouseCollectListFragment.getInstance(houseType, "s"));
        mFragments.add(HouseCollectListFragment.getInstance(houseType, "r"));
        // The adapter is set only after both fragments are added, because getCount reads the list
        // size when the pager queries it.
        mViewPager.setAdapter(new HouseHistroyAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per page from getPageTitle, and MODE_FIXED spreads the
        // two tabs across the width instead of scrolling them.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Serves the prebuilt fragments by position; FragmentStatePagerAdapter may save and destroy
     * off-screen pages, but getItem always hands back the instance stored in mFragments.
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
