/*
 * Hosts a two-page customer screen: a ViewPager holding a customer list and a potential-customer
 * list, kept in step with a SegmentTabLayout. The tab titles and the add button's visibility come
 * from the session's menu codes. initEventAndData wires click streams, tab/page syncing and two
 * RxBus listeners, all ended at DESTROY, then picks the starting page from the host activity's
 * intent. initTitle fills the shared mTitles array, which both the tab layout and MyPagerAdapter
 * read, and runs again whenever a ChangeJobEvent arrives. The first-use guide for the add button
 * runs only when initTitle has left that button visible.
 */
package com.calbero.agency.ui.customer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calbero.agency.R;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.ui.activity.AddCustomerActivity;
import com.calbero.agency.ui.activity.CustomerSearchActivity;
import com.calbero.agency.ui.fragment.PotentialCusListFragment;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.SegmentTabLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends SimpleFragment {

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.vp_customer_list)
    ViewPager mViewPager;
    @BindView(R.id.tl_title)
    SegmentTabLayout mTitleTab;
    @BindView(R.id.tv_customer_search)
    TextView tvSearch;

    /**
     * Tab titles indexed by page: slot 0 for the customer list, slot 1 for the potential list. Its
     * length must match mFragments, because getPageTitle indexes it directly.
     */
    private String[] mTitles = new String[2];

    /**
     * Pages in display order. The search action and the RefreshEvent handler rely on index 0 being
     * CustomerListFragment and index 1 being PotentialCusListFragment.
     */
    private ArrayList<Fragment> mFragments;

    public static CustomerFragment getInstance() {
        CustomerFragment customerFragment = new CustomerFragment();
        return customerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer;
    }

    @Override
    protected void initEventAndData() {
        // Titles and add-button visibility are set first, because the guide check at the end of
        // this method reads ivAdd's visibility.
        initTitle();
        // Each tap on the add button opens AddCustomerActivity.
        RxView.clicks(ivAdd)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> startActivity(new Intent(getActivity(), AddCustomerActivity.class)));

        //viewpager
        mFragments = new ArrayList<>();
        mFragments.add(CustomerListFragment.getInstance());
        mFragments.add(PotentialCusListFragment.getInstance());

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // Tab taps move the pager, and the pageSelections subscription below moves the tab on
        // swipes, so either control keeps the other in step.
        mTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        RxViewPager.pageSelections(mViewPager)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(position -> {
                    mTitleTab.setCurrentTab(position);
                });

        //search
        RxView.clicks(tvSearch)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
                    // The search screen learns which list to search from the intent action. Page 0
                    // and page 1 each get their own action; any other index would start it with no
                    // action.
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            intent.setAction("TYPE_MY_CUSTOMER");
                            break;
                        case 1:
                            intent.setAction("TYPE_POTENTAIL_CUSTOMER");
                            break;
                    }
                    startActivity(intent);
                });

        RxBus.getDefault()
                .toFlowable(ChangeJobEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> {
                    // A job change can change the menu codes, so the titles and the add button are
                    // cleared and recomputed.
                    mTitles[0] = null;
                    mTitles[1] = null;
                    ivAdd.setVisibility(View.GONE);
                    initTitle();
                });
        // The host activity can open a given page through the currentCusPos extra; with no extra,
        // page 0 is shown. Both tab and pager are set so that they agree from the start.
        mTitleTab.setCurrentTab(getActivity().getIntent().getIntExtra("currentCusPos", 0));
        mViewPager.setCurrentItem(getActivity().getIntent().getIntExtra("currentCusPos", 0));


        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> {
                    // Type 20 switches to the second page and type 2 to the first; any other type
                    // is ignored here.
                    if (event.getType() == 20) {
                        mTitleTab.setCurrentTab(1);
                        mViewPager.setCurrentItem(1);
                    } else if(event.getType() == 2){
                        mTitleTab.setCurrentTab(0);
                        mViewPager.setCurrentItem(0);
                    }

                });

        //guide
        if (ivAdd.getVisibility() == View.VISIBLE){
            initGuide();
        }
    }

    /**
     * Builds the tab titles from the session menu. It finds the group whose code is SALES.APP.CUST
     * and compares each trimmed child code with ten string resources, five for each tab. Codes
     * matching the MYCUST or GROUPCUST resources (and their POTENCUST pairs) show the add button;
     * the other three in each set hide it. Each match overwrites earlier ones, so the last
     * matching child decides both a title and the button. Example: children matching
     * SALES_APP_MYCUST, then SALES_APP_AREAPOTENCUST, fill titles[0] and titles[1] and leave the
     * button GONE.
     */
    private void initTitle() {
        String wdkh = getText(R.string.SALES_APP_MYCUST).toString();
        String dzkh = getText(R.string.SALES_APP_GROUPCUST).toString();
        String pqkh = getText(R.string.SALES_APP_AREACUST).toString();
        String xzqkh = getText(R.string.SALES_APP_SWZCUST).toString();
        String zqkh = getText(R.string.SALES_APP_WZCUST).toString();

        String wdqk = getText(R.string.SALES_APP_MYPOTENCUST).toString();
        String dzqk = getText(R.string.SALES_APP_GROUPSPOTENCUST).toString();
        String pqqk = getText(R.string.SALES_APP_AREAPOTENCUST).toString();
        String xzqqk = getText(R.string.SALES_APP_SWZPOTENCUST).toString();
        String zqqk = getText(R.string.SALES_APP_WZPOTENCUST).toString();


        // With no menu, both titles keep their current values (null on first run), and the add
        // button keeps whatever visibility it already had.
        LoginResultDTO.SessionUserBean.MenuListBean menuList = NetWorkConstant.getMenuList();
        if (menuList != null) {
            List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean> menuGroupList = menuList.getChildren();
            for (int i = 0; i < menuGroupList.size(); i++) {
                LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean menuGroup = menuGroupList.get(i);
                String code = menuGroup.getCode();
                if ("SALES.APP.CUST".equals(code)) {
                    List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean> menuChildList = menuGroup.getChildren();
                    for (int j = 0; j < menuChildList.size(); j++) {
                        LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean menuChild = menuChildList.get(j);
                        // Codes and names are trimmed, so surrounding whitespace in the session
                        // data does not stop a match.
                        String menuCode = menuChild.getCode().trim();
                        String menuName = menuChild.getMenuName().trim();
                        if (wdkh.equals(menuCode)) {
                            mTitles[0] = menuName;
                            ivAdd.setVisibility(View.VISIBLE);
                        } else if (dzkh.equals(menuCode)) {
                            mTitles[0] = menuName;
                            ivAdd.setVisibility(View.VISIBLE);
                        } else if (pqkh.equals(menuCode)) {
                            mTitles[0] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        } else if (xzqkh.equals(menuCode)) {
                            mTitles[0] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        } else if (zqkh.equals(menuCode)) {
                            mTitles[0] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        }

                        // This is a separate chain, so each child is checked against the potential
                        // tab's codes as well as the customer tab's.
                        if (wdqk.equals(menuCode)) {
                            mTitles[1] = menuName;
                            ivAdd.setVisibility(View.VISIBLE);
                        } else if (dzqk.equals(menuCode)) {
                            mTitles[1] = menuName;
                            ivAdd.setVisibility(View.VISIBLE);
                        } else if (pqqk.equals(menuCode)) {
                            mTitles[1] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        } else if (xzqqk.equals(menuCode)) {
                            mTitles[1] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        } else if (zqqk.equals(menuCode)) {
                            mTitles[1] = menuName;
                            ivAdd.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // The ChangeJobEvent handler clears mTitles first, so a title with no match in the new
        // menu stays null.
        mTitleTab.setTabData(mTitles);
    }

    /**
     * Shows a one-page overlay that highlights ivAdd with a rounded rectangle and places the
     * guide_addcust image beside it. The overlay fades in and out over 300 ms each.
     */
    private void initGuide(){
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(300);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);

        //创建一页引导页
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(ivAdd,
                        HighLight.Shape.ROUND_RECTANGLE)
                .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                .setOnLayoutInflatedListener(view -> {
                    ImageView iv = view.findViewById(R.id.iv_guide);
                    iv.setImageResource(R.drawable.guide_addcust);

                    // Runs once the overlay layout is inflated; GuideUtils places the guide image
                    // relative to ivAdd so that the image lines up with the highlight.
                    GuideUtils.setPosToView(ivAdd, iv, 4);
                })
                .setEnterAnimation(enterAnimation)
                .setExitAnimation(exitAnimation);


        // The SharedPreferences flag starts true, which forces the guide to show. onRemoved clears
        // it, so after the first dismissal alwaysShow is passed false and the library's record for
        // this label decides.
        NewbieGuide.with(getActivity())
                .setLabel("label")
                .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW_CUSTLIST", true))
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Recorded when the guide closes, so later starts no longer force it.
                        SPUtils.setBoolean("SHOW_GUIDEVIEW_CUSTLIST", false);
                    }
                })
                .show();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Serves the pages from mFragments and their titles from mTitles. The fragment instances are
     * created once in initEventAndData.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null when initTitle found no matching code for this page.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
