/*
 * Shows three tabs of records for one customer, each holding a CustRecordListFragment. The
 * customer code, and a customer type taken from the host activity's intent action, are passed to
 * each tab's fragment. A FragmentStatePagerAdapter feeds a ViewPager with these fragments, and
 * TabLayout takes its tab titles from that adapter.
 */
package com.calbero.agency.ui.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerRecordFragment extends SimpleFragment {

    @BindView(R.id.tab_customer)
    TabLayout mTab;

    @BindView(R.id.vp_customer)
    ViewPager mViewPager;

    private String custType;

    private CustomerFragmentAdapter mAdapter;
    List<Fragment> mFragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_record;
    }

    public static CustomerRecordFragment getInstance() {
        CustomerRecordFragment fragment = new CustomerRecordFragment();

        return fragment;
    }

    @Override
    protected void initEventAndData() {
        String custCode = getActivity().getIntent().getStringExtra("custCode");

        // Each action maps to the type key the record lists send. An action not listed here leaves
        // custType null.
        switch (getActivity().getIntent().getAction()) {
            case "ACTION_CUSTOMER":
                custType = "custRole";
                break;
            case "ACTION_CUSTOMER_POTENTIAL":
                custType = "custPotien";
                break;
            case "ACTION_CUSTOMER_PUBLIC":
                custType = "custPublic";
                break;
            // For "scan" the type comes from the "type" extra instead, and only the role and
            // public values are mapped.
            case "scan":
                String stringExtra = getActivity().getIntent().getStringExtra("type");
                switch (stringExtra) {
                    case "ACTION_CUSTOMER":
                        custType = "custRole";
                        break;
                    case "ACTION_CUSTOMER_PUBLIC":
                        custType = "custPublic";
                        break;
                }
                break;
        }

        mTab.setTabMode(TabLayout.MODE_FIXED);

        mFragmentList = new ArrayList<>();

        // All three tabs share the customer code, type and name, read from the static
        // CustomerDetailActivity.custName. They differ only in the record source key.
        mFragmentList.add(CustRecordListFragment.getInstance(custCode, "qita", custType, CustomerDetailActivity.custName));
        mFragmentList.add(CustRecordListFragment.getInstance(custCode, "ykcust", custType, CustomerDetailActivity.custName));
        mFragmentList.add(CustRecordListFragment.getInstance(custCode, "import", custType, CustomerDetailActivity.custName));


        mAdapter = new CustomerFragmentAdapter(getChildFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every tab's fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);

        mTab.setupWithViewPager(mViewPager);

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    class CustomerFragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> list;
        /**
         * Titles are matched to fragments by index, so their order must follow the order of
         * mFragmentList.
         */
        String[] titles = {"三级市场", "网上约看", "导入客"};

        public CustomerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragmentList(List<Fragment> list) {
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages until setFragmentList has been called.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
