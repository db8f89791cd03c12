/*
 * Shows a tab strip over a swipeable pager holding three fragments, under a toolbar with a back
 * arrow and the title "我的网上约看". initEventAndData builds the fragment list in a fixed order and
 * passes it to the inner FragmentAdapter. It then ties the TabLayout to the ViewPager, so the tab
 * labels come from getPageTitle. The fragment list and the titles array are matched by index, so
 * they must keep the same order and length.
 */
package com.calbero.agency.ui.olyuekan;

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

/**
 * 我的网上约看
 */

public class OlYuekanActivity extends SimpleActivity {
    @BindView(R.id.tab_yuekan)
    TabLayout mTabLayout;
    @BindView(R.id.vp_yuekan)
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    @Override
    protected void initComToolBar() {
        // Each back-arrow click finishes the activity; bindUntilEvent(DESTROY) disposes the
        // subscription when the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this,R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "我的网上约看");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_olyuekan;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mFragments.add(OlYuekanReceiveFragment.getInstance());
        mFragments.add(OlYuekanRobFragment.getInstance());
        mFragments.add(OlYuekanYzdFragment.getInstance());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),mFragments));
        // With only three pages, a limit of 3 on each side keeps every fragment alive, so
        // switching tabs never tears one down.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class FragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> list;
        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that index instead of creating a new fragment.
            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            return list == null ? 0 : list.size();
        }

        String[] titles = new String[]{"接单","抢单","约转带"};

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes straight into titles, so adding a fourth fragment without a fourth
            // title would throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
}
