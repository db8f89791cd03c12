/*
 * Hosts three entrust tabs in a ViewPager: two EntrustBillFragment lists and one
 * EntrustActivateFragment list, each built with the list type it later sends to the server. The
 * toolbar's back image finishes the activity. TabLayout takes its tab labels from
 * FragmentAdapter's titles through setupWithViewPager.
 */
package com.calbero.agency.ui.entrust;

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

public class EntrustActivity extends SimpleActivity {

    @BindView(R.id.tab_entrust)
    TabLayout mTabLayout;
    @BindView(R.id.vp_entrust)
    ViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    finish();
                });
        ComToolBar.setTitle(this,"网上委托");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_entrust;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        // 1: receive, 2: rob, 3: waiting for activation
        mFragments.add(EntrustBillFragment.getInstance(1));
        mFragments.add(EntrustBillFragment.getInstance(2));
        mFragments.add(EntrustActivateFragment.getInstance(3));

        // With three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not drop a list that has already loaded.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Serves the prebuilt fragment list by position instead of creating fragments in getItem.
     * getPageTitle indexes titles by that same position, so titles needs an entry for every
     * fragment in list.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;
        String[] titles = new String[]{"接单", "抢单", "待激活"};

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
            // A null list reports zero pages instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
