/*
 * Shows two house lists in a swipeable pager under a segmented tab bar, one
 * SelectHouseListFragment per tab, created with the codes "10015001" and "10015002" in that order.
 * Tapping a tab moves the pager, and swiping the pager moves the tab, so both stay on the same
 * index. The search icon calls startSearch on whichever fragment is current, and the cancel text
 * closes the screen. The adapter writes the fragment instances it actually attaches back into
 * mFragments, and that is what lets the search call reach the visible page.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.ui.fragment.SelectHouseListFragment;
import com.calbero.agency.widgets.SegmentTabLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;

public class SelectHouseListActivity extends SimpleActivity {
    @BindView(R.id.vp_house_list)
    ViewPager mViewPager;
    @BindView(R.id.tl_title)
    SegmentTabLayout mTitleTab;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    public static final String HOUSE_LIST_TITLE = "house_list_title";
    public static final String DEAL_TYPE = "deal_type";
    private String[] mTitles;
    @BindView(R.id.iv_house_search)
    ImageView mIvRight;
    /**
     * Index-aligned with mTitles, so entry i is the page under tab i. instantiateItem may replace
     * entries, so read from this list each time rather than keeping references.
     */
    private ArrayList<SelectHouseListFragment> mFragments;

    private String mHouseType;
    @Override
    protected void initComToolBar() {

    }
    @Override
    protected int getLayout() {
        return R.layout.act_select_house;
    }
    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Titles and fragments must stay in the same order and count, because the pager count
        // comes from mFragments and the tab count from mTitles.
        mTitles=new String[]{"有效出售", "有效出租"};
        mHouseType = "NEAR_BY";
        RxView.clicks(tvCancel).subscribe(o -> finish());
        mFragments = new ArrayList<>();
        mFragments.add(SelectHouseListFragment.getInstance("10015001"));
        mFragments.add(SelectHouseListFragment.getInstance("10015002"));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTitleTab.setTabData(mTitles);
        mTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        RxViewPager.pageSelections(mViewPager)
                .subscribe(position -> mTitleTab.setCurrentTab(position));
        // getCurrentItem indexes mFragments directly, so this relies on the list holding exactly
        // one entry per page.
        RxView.clicks(mIvRight)
                .subscribe(o -> mFragments.get(mViewPager.getCurrentItem()).startSearch());
    }
    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment that FragmentManager already holds, for
            // instance after the activity is recreated, instead of the one from getItem. Storing
            // it here keeps mFragments pointing at the attached instance, so startSearch is not
            // called on a detached copy.
            SelectHouseListFragment fragment = (SelectHouseListFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }
}
