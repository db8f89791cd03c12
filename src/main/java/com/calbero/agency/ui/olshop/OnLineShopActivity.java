/*
 * Hosts three pages in a ViewPager under a segmented title bar and keeps the two in step. Setup
 * fills mTitles and mFragments first, because MyPagerAdapter reads both fields when the pager asks
 * for pages. The tab listener then moves the pager, and a page-selection stream moves the tab
 * back. The back icon finishes the activity, and both Rx subscriptions end on destroy.
 */
package com.calbero.agency.ui.olshop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.SegmentTabLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class OnLineShopActivity extends SimpleActivity {


    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tl_title)
    SegmentTabLayout mTitleTab;
    @BindView(R.id.vp_olshop)
    ViewPager mViewPager;

    private String[] mTitles;
    private List<Fragment> mFragments;

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_onlineshop;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        ivBack.setImageResource(R.drawable.back);
        RxView.clicks(ivBack)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        mTitles = new String[]{"我的推荐", "黄金展位", "其他房源"};
        // With no stored job code, the default equals the compared value, so the first title stays
        // as set above; any other stored code swaps it.
        if (SPUtils.getString(SPUtils.JOBCODE,"JWYGW").equals("JWYGW")) {
            mTitles[0] = "我的推荐";
        } else {
            mTitles[0] = "店组推荐";
        }
        mFragments = new ArrayList<>();
        mFragments.add(MyRecomShopFragment.getInstance());
        mFragments.add(GoldZhanweiFragment.getInstance());
        mFragments.add(OtherHouseFragment.getInstance());

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 is more than the two neighbours that any of three pages can have, so every
        // page stays alive once it is created.
        mViewPager.setOffscreenPageLimit(3);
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

        // Swipes reach the title bar through this stream, while taps reach the pager through the
        // listener above.
        RxViewPager.pageSelections(mViewPager)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(position -> mTitleTab.setCurrentTab(position));
    }



    /**
     * getCount and getItem read the activity's list, so page i is mFragments entry i and its title
     * is mTitles entry i; the two must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
