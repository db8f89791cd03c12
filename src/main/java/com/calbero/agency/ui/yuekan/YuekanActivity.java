/*
 * Shows a tabbed screen of three YuekanFragment pages, for list types "1", "2" and "3", inside a
 * ViewPager under a toolbar whose back icon closes the activity. initEventAndData builds the
 * fragment list, hands it to the inner FragmentAdapter, and links the TabLayout to the pager so
 * that each tab's label comes from getPageTitle.
 */
package com.calbero.agency.ui.yuekan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class YuekanActivity extends SimpleActivity {

    @BindView(R.id.tab_yuekan)
    TabLayout mTabLayout;
    @BindView(R.id.vp_yuekan)
    ViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    protected void initComToolBar() {
        // Each back-icon click finishes the activity, and the subscription is disposed at DESTROY
        // so it does not outlive the screen.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    finish();
                });
        ComToolBar.setTitle(this, "约看行程");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_yuekan;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mFragments.add(YuekanFragment.getInstance("1"));
        mFragments.add(YuekanFragment.getInstance("2"));
        mFragments.add(YuekanFragment.getInstance("3"));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 3 covers both other pages from any position, so switching tabs does not tear
        // down and rebuild the neighbouring fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        // The screen opens on index 1, the type "2" page, rather than on the first tab.
        mViewPager.setCurrentItem(1);
    }

    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;
        /**
         * Titles are matched to pages by index, so this array needs at least as many entries as
         * the fragment list.
         */
        String[] titles = {"逾期约看", "今日约看", "待约看"};

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
