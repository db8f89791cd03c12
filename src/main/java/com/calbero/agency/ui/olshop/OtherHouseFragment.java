/*
 * Shows two tabs, built from GoldZhanweiChildFragment instances, in a pager nested inside this
 * fragment and titled by position from titles. It uses the same layout ids and setup steps as
 * MyRecomShopFragment and differs only in which child fragments fill the pages.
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

public class OtherHouseFragment extends SimpleFragment {

    @BindView(R.id.tablayout_my_reommand)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_my_reommand)
    ViewPager mViewPager;

    private String[] titles={"出售","出租"};

    public static OtherHouseFragment getInstance() {
        return new OtherHouseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_olshop_my_reommand;
    }

    @Override
    protected void initEventAndData() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The two children differ only in the first argument, and the order of adding decides the
        // titles: the first child sits under titles[0].
        GoldZhanweiChildFragment sellFragment = GoldZhanweiChildFragment.getInstance("S",false);
        GoldZhanweiChildFragment rentFragment = GoldZhanweiChildFragment.getInstance("R",false);
        fragmentList.add(sellFragment);
        fragmentList.add(rentFragment);

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        //设置标签内容
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // setupWithViewPager made one tab per page, so the two titles cover both pages; adding
            // a page needs a matching title.
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
