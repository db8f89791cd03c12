/*
 * Shows a customer's HouseDan lists as two pager tabs, each a HouseDanFragment made from the
 * custCode in the launching Intent and one of two fixed codes. The toolbar back image finishes the
 * activity. The right-hand add text is visible for two job codes only and opens
 * CusAddFangDanActivity for the current tab. On destroy, the public static dataChanged flag
 * decides whether a RefreshEvent is posted on RxBus, and the flag is cleared after posting.
 */
package com.calbero.agency.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.ui.fragment.HouseDanFragment;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.NoScroolViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class HouseDanActivity extends SimpleActivity {
    @BindView(R.id.tab_house_dan)
    TabLayout mTabLayout;
    @BindView(R.id.vp_house_dan)
    NoScroolViewPager mViewPager;
    private String custCode;
    private List<Fragment> mFragments;
    private TextView tvAdd;
    public static boolean dataChanged = false;

    @Override
    protected void initComToolBar() {
        // The click subscription is bound to DESTROY so it is disposed with the activity.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            finish();
        });
        ComToolBar.setTitle(this, "配盘");
        // initEventAndData reads this field, so it stays null unless this method has run first.
        tvAdd = ComToolBar.setRightText(this, "添加");

    }

    @Override
    protected int getLayout() {
        return R.layout.act_houselist;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        custCode = getIntent().getStringExtra("custCode");
        String code = SPUtils.getJobCode();
        // A null job code would make this String switch throw NullPointerException; any code other
        // than the two listed hides the add text.
        switch (code) {
            case "JWYGW":
            case "JFHJL":
                tvAdd.setVisibility(View.VISIBLE);
                break;
            default:
                tvAdd.setVisibility(View.GONE);
        }

        RxView.clicks(tvAdd).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            // Tab 0 passes type "s" and every other tab passes "r".
            String type = mViewPager.getCurrentItem() == 0 ? "s" : "r";
            CusAddFangDanActivity.startThisActivity(this, custCode, type, "ADD_HOUSEDAN");
        });
        mFragments = new ArrayList<>();
        // Order matters: position 0 gets the first code and the first tab title, and position 1
        // gets the second.
        mFragments.add(HouseDanFragment.getInstance(custCode, "10015001"));
        mFragments.add(HouseDanFragment.getInstance(custCode, "10015002"));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        mTabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataChanged) {
            RxBus.getDefault().post(new RefreshEvent(22));
            dataChanged = false;
        }
    }

    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;
        /**
         * Titles are indexed by page position, so they must stay in step with the two fragments; a
         * position past 1 would throw ArrayIndexOutOfBoundsException.
         */
        String[] titles = {"出售", "出租"};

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
            // A null list yields zero pages instead of a NullPointerException.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public static void startThisActivity(Context context, String custCode) {
        Intent intent = new Intent(context, HouseDanActivity.class);
        intent.putExtra("custCode", custCode);
        context.startActivity(intent);
    }
}
