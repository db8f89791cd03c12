/*
 * Shows two tabs of child lists in a pager nested inside this fragment, with one child per
 * delegation code. The children are handed to a FragmentAdapter, the TabLayout then mirrors the
 * pager's pages, and after that each tab gets its title by position.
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

public class MyRecomShopFragment extends SimpleFragment{

    @BindView(R.id.tablayout_my_reommand)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_my_reommand)
    ViewPager mViewPager;

    /**
     * Index i titles page i, so this array needs at least as many entries as fragmentList or the
     * loop below fails.
     */
    private String[] titles={"出售","出租"};

    public static MyRecomShopFragment getInstance() {
        return new MyRecomShopFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_olshop_my_reommand;
    }

    @Override
    protected void initEventAndData() {
        List<Fragment> fragmentList = new ArrayList<>();
        MyRecomShopChildFragment sellFragment = MyRecomShopChildFragment.getInstance("10015001");
        MyRecomShopChildFragment rentFragment = MyRecomShopChildFragment.getInstance("10015002");
        fragmentList.add(sellFragment);
        fragmentList.add(rentFragment);

        // The child manager is used because these pages live inside another fragment, not directly
        // in the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        //设置标签内容
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
