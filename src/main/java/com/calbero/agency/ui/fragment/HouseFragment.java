/*
 * Shows a two-page pager of house lists, sale first and rent second, under a segmented tab bar
 * kept in step with the pager in both directions. The host activity picks the setup: inside
 * MainActivity the titles are fixed, the list type is "NEAR_BY" and the left button opens browse
 * history. Anywhere else the title and type come from the host intent, and the left button becomes
 * a back button that finishes the activity. Tab changes and clicks on the buttons or toolbar first
 * call hideMenu on the current page, so an open menu closes before the screen changes.
 */
package com.calbero.agency.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.ui.activity.HouseBrowseHistroyActivity;
import com.calbero.agency.ui.activity.MainActivity;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.SegmentTabLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HouseFragment extends BaseFragment {
    public static final String DEAL_TYPE = "deal_type";
    /**
     * Intent extra key for the base title; it is read only when the host is not MainActivity.
     */
    public static final String HOUSE_LIST_TITLE = "house_list_title";
    @BindView(R.id.tl_title)
    SegmentTabLayout mTitleTab;//tab 标签
    @BindView(R.id.vp_house_list)
    ViewPager mViewPager;//viewPager
    @BindView(R.id.toolbar)
    Toolbar mToolbar;//toolBar
    @BindView(R.id.iv_house_history)
    ImageView mIvLeft;//左边按钮，房源浏览记录和返回按钮
    @BindView(R.id.iv_house_search)
    ImageView mIvRight;//右边按钮，查询
    /**
     * Index 0 holds the sale page and index 1 the rent page, matching both the pager positions and
     * the order of mTitles.
     */
    private ArrayList<HouseListFragment> mFragments;
    private String[] mTitles;
    private String mHouseType;

    public static HouseFragment getInstance() {
        return new HouseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_house;
    }

    @Override
    protected void initEventAndData() {
        if (mActivity instanceof MainActivity) {
            mTitles = new String[]{"有效出售", "有效出租"};
            mHouseType = "NEAR_BY";
            // Hides the current page's menu before opening the history screen, so it is not still
            // open on return.
            RxView.clicks(mIvLeft).subscribe(o -> {
                mFragments.get(mViewPager.getCurrentItem()).hideMenu();
                Intent intent = new Intent(mContext, HouseBrowseHistroyActivity.class);
                intent.putExtra("HOUSE_TYPE", "BROWSE_HISTORY_HOULIST");
                startActivity(intent);
            });
        }else {
            Intent intent = mActivity.getIntent();
            String title = intent.getStringExtra(HOUSE_LIST_TITLE);
            // With a title of "X", the tabs read "X售" and "X租", matching the "s" and "r" pages
            // built below.
            mTitles = new String[]{title+"售", title+"租"};
            // The type is passed unchanged to both pages, so an intent without "HOUSE_TYPE" gives
            // them a null type.
            mHouseType = intent.getStringExtra("HOUSE_TYPE");
            mIvLeft.setImageResource(R.drawable.back);
            RxView.clicks(mIvLeft).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                  mActivity.finish();
                }
            });
        }

        mFragments = new ArrayList<>();

        // Both pages share one type and differ only in the deal code, whose order must match the
        // titles.
        mFragments.add(HouseListFragment.getInstance(mHouseType,"s"));
        mFragments.add(HouseListFragment.getInstance(mHouseType,"r"));

        // The child manager is used because the pages live inside this fragment, not directly in
        // the activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTitleTab.setTabData(mTitles);
        mTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The current item is still the old page here, so its menu is the one being
                // hidden.
                mFragments.get(mViewPager.getCurrentItem()).hideMenu();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Covers swipes; together with the tab listener above, either control moves the other.
        RxViewPager.pageSelections(mViewPager).subscribe(position -> mTitleTab.setCurrentTab(position));
        RxView.clicks(mToolbar).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mFragments.get(mViewPager.getCurrentItem()).hideMenu();
            }
        });
        RxView.clicks(mIvRight).subscribe(o -> {
            mFragments.get(mViewPager.getCurrentItem()).hideMenu();
            mFragments.get(mViewPager.getCurrentItem()).startSearch();
        });

        // A RefreshEvent of type 23 sends the pager back to the sale page; bindUntilEvent disposes
        // this subscription when the fragment is destroyed.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
            .filter(refreshEvent -> refreshEvent.getType()==23)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(event -> {
                mViewPager.setCurrentItem(0);
            });
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created, because this fragment only hosts the two list pages.
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment the manager already holds instead of calling
            // getItem. Storing it keeps mFragments pointing at the attached instance, so hideMenu
            // and startSearch reach the visible page.
            HouseListFragment fragment = (HouseListFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }
}
