/*
 * Shows two GoldZhanweiChildFragment pages in tabs, sale ("S") and rent ("R"), both with the gold
 * flag true. initEventAndData puts them in a FragmentAdapter on the ViewPager, links the TabLayout
 * to it, then names the tabs from titles.
 */
package com.calbero.agency.ui.olshop;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoldZhanweiFragment extends SimpleFragment {

    @BindView(R.id.tablayout_my_reommand)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_my_reommand)
    ViewPager mViewPager;

    /**
     * Tab titles by position: index 0 must match the "S" fragment and index 1 the "R" fragment.
     */
    private String[] titles = {"出售", "出租"};

    public static GoldZhanweiFragment getInstance() {
        return new GoldZhanweiFragment();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_olshop_my_reommand;
    }

    @Override
    protected void initEventAndData() {
        List<Fragment> fragmentList = new ArrayList<>();
        GoldZhanweiChildFragment sellFragment = GoldZhanweiChildFragment.getInstance("S",true);
        GoldZhanweiChildFragment rentFragment = GoldZhanweiChildFragment.getInstance("R",true);

        fragmentList.add(sellFragment);
        fragmentList.add(rentFragment);

        // Uses the child fragment manager because the pages live inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragmentList);

        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. titles has two entries, matching the two pages.
        for (int i=0;i<mTabLayout.getTabCount();i++){
            mTabLayout.getTabAt(i).setText(titles[i]);
        }

    }
}
