/*
 * Shows a paged list of houses for one house type and one deal type, both read from the fragment's
 * arguments, with a sticky-header decoration over the list. Pull-to-refresh and load-more set
 * isRefresh and page, and then getHouseList sends the paging parameters to HouseListPresenter. The
 * view callbacks setHouseList and showError read isRefresh to decide between replacing and
 * appending, or between the two failure states. Before display, addDateTitle labels each item by
 * how its task date compares with today. Tapping a row opens its detail screen, and its menu icon
 * opens a satellite menu with call, follow-up and add actions.
 */
package com.calbero.agency.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.presenter.HouseListPresenter;
import com.calbero.agency.presenter.contract.HouseListContract;
import com.calbero.agency.ui.activity.GenjinTypeActivity;
import com.calbero.agency.ui.activity.HouseAddFangDanActivity;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.adapter.HouseCollectListAdapter;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SatelliteMenu;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 房源列表Fragment
 */

public class HouseCollectListFragment extends BaseFragment<HouseListPresenter> implements HouseListContract.View {
    /**
     * Bound from swipeLayout_house_collect; it hosts the RecyclerView and drives the refresh and
     * load-more callbacks registered in initEventAndData.
     */
    @BindView(R.id.swipeLayout_house_collect)
    SwipeRecyclerView mSv;

    private HouseCollectListAdapter mAdapter;

    private String mHouseType;
    /**
     * Reset to 1 on refresh, advanced on load-more, and stepped back in showError when a load-more
     * fails, so a retry asks for the same page again.
     */
    private int page;
    /**
     * Created on the first request and reused afterwards; every key is overwritten on each call,
     * so no value from an earlier page survives.
     */
    private Map<String, String> mParams;
    /**
     * Starts true so the first result is treated as a fresh load; the refresh and load-more
     * callbacks flip it before each request.
     */
    private boolean isRefresh = true;
    private String mDealType;
    /**
     * Built on the first menu tap and reused for every later row.
     */
    private SatelliteMenu mSatelliteMenu;

    /**
     * Intent extra keys used when opening HouseDetailActivity; the house id travels under HOUSE_ID
     * as a String.
     */
    public static final String HOUSE_DEL_CODE = "houseCode";
    public static final String HOUSE_ID = "houseId";

    /**
     * The keys "HOUSE_TYPE" and "deal_type" written here must match the ones initEventAndData
     * reads back from the argument bundle.
     */
    public static HouseCollectListFragment getInstance(String houseType,String dealType) {
        HouseCollectListFragment fragment = new HouseCollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HOUSE_TYPE", houseType);
        bundle.putString("deal_type",dealType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_collect;
    }

    @Override
    protected void initEventAndData() {
        mHouseType = getArguments().getString("HOUSE_TYPE");
        mDealType = getArguments().getString("deal_type");
        // The adapter starts with no data, and the first refresh fills it.
        mAdapter = new HouseCollectListAdapter(null, mActivity,mHouseType);
        mSv.setAdapter(mAdapter);

        // The decoration takes its headers from the adapter, so it can only be built once the
        // adapter exists.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mSv.getRecView().addItemDecoration(headersDecoration);

        //子布局item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast to HouseItemVO holds because in this file the adapter's data comes only
            // from vo.getHouses().
            HouseListVO.HouseItemVO item = (HouseListVO.HouseItemVO) mAdapter.getItem(position);
            Intent intent = new Intent(mContext, HouseDetailActivity.class);
            intent.putExtra(HOUSE_DEL_CODE, item.getHouseDelCode());
            // Concatenating with an empty string passes the id as a String extra; for example, 42
            // becomes "42".
            intent.putExtra(HOUSE_ID, item.getHouseId() + "");
            startActivity(intent);
        });
        mSv.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and sets isRefresh so that the result replaces the
                // whole list.
                isRefresh = true;
                page = 1;
                getHouseList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is advanced before the request is sent, and showError steps it back if
                // that request fails.
                page++;
                getHouseList();
            }
        });
        // Called only after the listener is registered, so the page and isRefresh handling is
        // already in place when the refresh begins.
        mSv.startRefresh();
        //子布局ItemChild点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is read when the icon is tapped and captured by the menu callback below, so
            // the menu always acts on the row that opened it.
            HouseListVO.HouseItemVO item = (HouseListVO.HouseItemVO) mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_house_item_menu:
                    //打开卫星菜单
                    if (mSatelliteMenu == null) {
                        // The icons are ordered close, call, follow-up and add. The callback
                        // handles only positions 1 to 3, so position 0 (close) does nothing here.
                        mSatelliteMenu = new SatelliteMenu.Builder(getActivity())
                                .setIcResources(R.drawable.ic_list_close,
                                        R.drawable.ic_list_menu_call,
                                        R.drawable.ic_list_menu_genjin,
                                        R.drawable.ic_list_menu_add_fd)
                                .build();
                    }
                    mSatelliteMenu.show(view, position1 -> {
                        Intent intent = new Intent();
                        switch (position1) {
                            case 1:
                                ToastUtil.shortShow("call");
                                break;
                            case 2:
                                // Follow-up needs a house code; without one, a toast is shown
                                // instead of opening GenjinTypeActivity.
                                if (item != null && item.getHouseDelCode() != null) {
                                    intent.setClass(getActivity(), GenjinTypeActivity.class);
                                    intent.putExtra("houseId", item.getHouseId());
                                    intent.putExtra("dealType", item.getDealType());
                                    intent.putExtra("propdertyId", item.getPropertyRightID());
                                    intent.putExtra("houseCode", item.getHouseDelCode());
                                    // The extras go out under the keys houseId, dealType,
                                    // propdertyId and houseCode, spelled exactly so, and the
                                    // receiving screen must read these same keys.
                                    intent.setAction("ACTION_HOUSE");
                                    startActivity(intent);
                                } else {
                                    ToastUtil.shortShow("房源编号不能为空");
                                }
                                break;
                            case 3://添加放单
                                intent.setClass(getActivity(), HouseAddFangDanActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                    );
                    break;
            }
        });
    }

    /**
     * Builds the request from the current state: a page size of 10, the list and deal types from
     * the arguments, and the current page number. Callers must set page and isRefresh before
     * calling, because the result callbacks depend on both.
     */
    private void getHouseList() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("pageSize", "10");
        mParams.put("listType", mHouseType);
        mParams.put("delType", mDealType);
        mParams.put("page", String.valueOf(page));
        ((HouseListPresenter) mPresenter).getHouseList(mParams);
    }

    @Override
    protected HouseListPresenter createPresenter() {
        // The presenter is given this fragment as its view.
        return new HouseListPresenter(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    public void setHouseList(HouseListVO vo) {
        //每组添加bean属性
        addDateTitle(vo.getHouses());
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            // The total shown comes from getRecords(), not from the size of this page; for
            // example, "共37套" is shown even when only 10 rows arrive.
            ToastUtil.showTop(mActivity, mSv, "共" + vo.getRecords() + "套");
            // An empty or missing list shows the empty state and never calls setNewData, so the
            // adapter's earlier rows are left as they were.
            if (vo.getHouses() == null || vo.getHouses().size() == 0) {
                mSv.refreshEmpty();
            } else {
                mAdapter.setNewData(vo.getHouses());
                // Turns load-more off when the first page is too short to fill the screen.
                mAdapter.disableLoadMoreIfNotFullPage();
            }
            mSv.refreshComplete();
        } else {
            // Fewer than 5 items, or no list at all, is taken as the last page.
            if (vo.getHouses() == null || vo.getHouses().size() < 5) {
                // Only fewer than 5 rows ends paging, even though pages are requested 10 at a
                // time; for example, a page of 7 rows keeps load-more on.
                mSv.loadMoreEnd();
            } else {
                mSv.loadMoreComplete();
            }
            // A null page is skipped, and an empty page appends nothing.
            if (vo.getHouses() != null) {
                mAdapter.addData(vo.getHouses());
            }
        }
    }

    @Override
    public void showError() {
        // A failed refresh leaves page at 1. A failed load-more moves it back by one: if page 3
        // fails it returns to 2, and the next load-more asks for 3 again.
        if (isRefresh) {
            mSv.refreshFail();
        } else {
            page--;
            mSv.loadMoreFail();
        }
    }

    /**
     * Sets each item's title from its task date: 今天 when compareNowDate gives 0, 昨天 when it gives
     * 1, and 更早 otherwise. Items with a null task time keep whatever title they had, and a null
     * list is ignored. setHouseList runs this on every page before the page is shown.
     */
    public void addDateTitle(List list){
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            HouseListVO.HouseItemVO houseItem = (HouseListVO.HouseItemVO) list.get(i);
            if(houseItem.getTaskTime()!=null){
                Date date = TimeUtils.string2Date(houseItem.getTaskTime(),new SimpleDateFormat("yyyy-MM-dd"));
                int type = TimeUtils.compareNowDate(date);
                // Any result other than 0 or 1 falls through to 更早.
                if(type==0){
                    houseItem.setTitle("今天");
                } else if (type==1) {
                    houseItem.setTitle("昨天");
                }else{
                    houseItem.setTitle("更早");
                }
            }
        }
    }
}
