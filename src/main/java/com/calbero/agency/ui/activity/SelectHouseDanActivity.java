/*
 * Shows two tabbed SelectHouseDanFragment pages for the custCode passed in the intent, each built
 * with a fixed code, inside a NoScroolViewPager tied to a TabLayout. initComToolBar adds a back
 * arrow, a title and an add text. initEventAndData then shows that add text only for two job
 * codes. Clicking it opens CusAddFangDanActivity for the same custCode with a flag taken from the
 * current tab.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.ui.fragment.SelectHouseDanFragment;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.NoScroolViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SelectHouseDanActivity extends SimpleActivity {

    @BindView(R.id.tab_house_dan)
    TabLayout mTabLayout;
    @BindView(R.id.vp_house_dan)
    NoScroolViewPager mViewPager;
    private String custCode;
    /**
     * Set in initComToolBar, so that must run before initEventAndData uses it.
     */
    private TextView tvAdd;
    private List<Fragment> mFragments;

    @Override
    protected void initComToolBar() {

        ImageView imageView = ComToolBar.setleftImg(this, R.drawable.back); //返回键
        RxView.clicks(imageView).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "房单");
        tvAdd = ComToolBar.setRightText(this, "添加");

    }

    @Override
    protected int getLayout() {
        return R.layout.act_houselist;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

        // Only the two listed job codes see the add text; every other code hides it.
        switch (SPUtils.getJobCode()){
            case "JWYGW":
            case "JFHJL":
                tvAdd.setVisibility(View.VISIBLE);
                break;
            default:
                tvAdd.setVisibility(View.GONE);
        }


        custCode = getIntent().getStringExtra("custCode");
        RxView.clicks(tvAdd)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Page 0 passes "s" and page 1 passes "r", following the order of the pages
                    // added below.
                    String saleOrRent = mViewPager.getCurrentItem() == 0 ? "s" : "r";
                    CusAddFangDanActivity.startThisActivity(SelectHouseDanActivity.this, custCode,saleOrRent, "ADD_HOUSE");
                });
        mFragments = new ArrayList<>();
        // Page order here must match the titles array; both fragments get the same custCode with a
        // different code.
        mFragments.add(SelectHouseDanFragment.getInstance(custCode, "10015001"));
        mFragments.add(SelectHouseDanFragment.getInstance(custCode, "10015002"));

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        // Tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    class FragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Indexed by position in getPageTitle, so it needs at least as many entries as list.
         */
        String[] titles = new String[]{"出售", "出租"};
        private List<Fragment> list;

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
            // A null list shows no pages.
            return list == null ? 0 : list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
