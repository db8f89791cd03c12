package com.calbero.agency.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments. It has no titles: callers label the tabs after
 * setupWithViewPager.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be set before the adapter is given to the ViewPager.
     */
    public void setFragmentList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return list == null ? 0 : list.size();
    }
}
