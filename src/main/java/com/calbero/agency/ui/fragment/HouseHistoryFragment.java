/*
 * Shows a paged list of houses with sticky date headers, loaded through HouseListPresenter by list
 * type and deal type. A pull-to-refresh reloads page 1, and load-more requests the next page; the
 * presenter answers through setHouseList or showError. isRefresh and page carry what was requested
 * to those callbacks. Tapping a row opens the house detail screen. A row's menu icon opens a
 * shared satellite menu for call, follow-up and add actions.
 */
package com.calbero.agency.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.presenter.HouseListPresenter;
import com.calbero.agency.presenter.contract.HouseListContract;
import com.calbero.agency.ui.activity.GenjinTypeActivity;
import com.calbero.agency.ui.activity.HouseAddFangDanActivity;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.adapter.HouseBrowseListAdapter;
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

public class HouseHistoryFragment
        extends BaseFragment<HouseListPresenter>
        implements HouseListContract.View {
    @BindView(R.id.swipeLayout_house_collect)
    SwipeRecyclerView mSv;

    private HouseBrowseListAdapter mAdapter;
    private String mHouseType;
    /**
     * Decides whether a result replaces the list or is appended, and which failure call is made.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 0, and the first refresh sets it to 1.
     */
    private int page;
    private Map<String, String> mParams;
    private SatelliteMenu mSatelliteMenu;
    private String mDealType;
    public static final String HOUSE_ID = "houseId";
    public static final String HOUSE_DEL_CODE = "houseCode";
    /**
     * The two arguments are stored under "HOUSE_TYPE" and "deal_type" and read back in
     * initEventAndData.
     */
    public static HouseHistoryFragment getInstance(String houseType,String dealType){
        HouseHistoryFragment frag = new HouseHistoryFragment();
        Bundle args = new Bundle();
        args.putString("HOUSE_TYPE",houseType);
        args.putString("deal_type",dealType);
        frag.setArguments(args);
        return frag;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_collect;
    }

    @Override
    protected void initEventAndData() {
        mHouseType = getArguments().getString("HOUSE_TYPE");
        mDealType = getArguments().getString("deal_type");
        // The adapter starts with no data and is filled by the first setHouseList.
        mAdapter = new HouseBrowseListAdapter(null, mActivity);
        mSv.setAdapter(mAdapter);
        // Headers are drawn by the adapter itself, so rows titled by addDateTitle are grouped
        // under those titles.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mSv.getRecView().addItemDecoration(headersDecoration);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseListVO.HouseItemVO item = mAdapter.getItem(position);
            Intent intent = new Intent(mContext, HouseDetailActivity.class);
            intent.putExtra(HOUSE_DEL_CODE, item.getHouseDelCode());
            // The id is sent as a String through concatenation, while the follow-up screen below
            // receives it in its original type.
            intent.putExtra(HOUSE_ID, item.getHouseId()+"");
            startActivity(intent);
        });

        mSv.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                getHouseList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Moves to the next page before the request; showError steps it back if the
                // request fails.
                page += 1;
                getHouseList();
            }
        });
        // Starts a refresh once the listener above is in place.
        mSv.startRefresh();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HouseListVO.HouseItemVO item = mAdapter.getItem(position);

            switch (view.getId()) {
                case R.id.iv_house_item_menu:
                    // Built once on the first menu tap and reused for every row after that.
                    if (mSatelliteMenu == null) {
                        mSatelliteMenu = new SatelliteMenu.Builder(getActivity())
                                .setIcResources(R.drawable.ic_list_close,
                                        R.drawable.ic_list_menu_call,
                                        R.drawable.ic_list_menu_genjin,
                                        R.drawable.ic_list_menu_add_fd)
                                .build();
                    }

                    // Menu indices follow the icon order given to the builder: 0 is close and does
                    // nothing, 1 call only shows a toast, 2 follow-up, 3 add.
                    mSatelliteMenu.show(view, (position1) -> {
                        Intent intent = new Intent();
                        switch (position1) {
                            case 0:
                                break;
                            case 1:
                                ToastUtil.shortShow("call");
                                break;
                            case 2:
                                // A follow-up needs the house code; without it only a toast is
                                // shown.
                                if (item != null && item.getHouseDelCode() != null) {

                                    intent.setClass(getActivity(), GenjinTypeActivity.class);
                                    intent.putExtra("houseId",item.getHouseId());
                                    intent.putExtra("dealType",item.getDealType());
                                    intent.putExtra("propdertyId",item.getPropertyRightID());
                                    intent.putExtra("houseCode",item.getHouseDelCode());
                                    intent.setAction("ACTION_HOUSE");

                                    startActivity(intent);
                                }else {
                                    ToastUtil.shortShow("房源编号不能为空");
                                }
                                break;
                            case 3:
                                intent.setClass(getActivity(), HouseAddFangDanActivity.class);
                                startActivity(intent);
                                break;
                        }
                    });
                    break;
                default:
            }
        });
    }

    /**
     * Reuses one map, with all four keys overwritten on each call. On the second load-more, for
     * example, it sends pageSize "10" and page "3" with the current list and deal types.
     */
    private void getHouseList() {
        if (null == mParams) {
            mParams = new HashMap<>();
        }
        mParams.put("pageSize", "10");
        mParams.put("listType", mHouseType);
        mParams.put("delType", mDealType);
        mParams.put("page", String.valueOf(page));
        mPresenter.getHouseList(mParams);
    }

    @Override
    protected HouseListPresenter createPresenter() {
        return new HouseListPresenter(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void setHouseList(HouseListVO vo) {
        // Date titles are set before the items reach the adapter, so headers appear on first
        // display.
        addDateTitle(vo.getHouses());

        if (isRefresh) {
            // On refresh a toast shows the server's total record count, not just the size of this
            // page.
            ToastUtil.showTop(mActivity, mSv, "共" + vo.getRecords() + "个");
            if (vo.getHouses() == null || vo.getHouses().size() == 0) {
                mSv.refreshEmpty();
            } else {
                mAdapter.setNewData(vo.getHouses());
                mAdapter.disableLoadMoreIfNotFullPage();
            }
            mSv.refreshComplete();
        } else {
            // Fewer than 5 rows, or no list, ends load-more.
            if (vo.getHouses() == null || vo.getHouses().size() < 5) {
                mSv.loadMoreEnd();
            } else {
                mSv.loadMoreComplete();
            }
            // An empty page still ends load-more above, but there is nothing to append.
            if (vo.getHouses() != null) {
                mAdapter.addData(vo.getHouses());
            }
        }
    }

    @Override
    public void showError() {
        // After a failed load-more, page steps back so the next attempt asks again. If page 3
        // fails, page returns to 2 and the next load-more requests 3.
        if (isRefresh) {
            mSv.refreshFail();
        } else {
            mSv.loadMoreFail();
            page -= 1;
        }
    }

    /**
     * The raw list is cast item by item to HouseItemVO. Items whose date compares as 0, 1 or 2 get
     * today, yesterday or the day before as their title, and all other items keep their existing
     * title.
     */
    public void addDateTitle(List list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            HouseListVO.HouseItemVO houseItem = (HouseListVO.HouseItemVO) list.get(i);
            String updateTime = houseItem.getUpdateTime();
            // Items with an empty update time are skipped, so no date is parsed for them.
            if (!TextUtils.isEmpty(updateTime)) {
                Date date = TimeUtils.string2Date(updateTime, new SimpleDateFormat("yyyy-MM-dd"));
                int type = TimeUtils.compareNowDate(date);
                if (type == 0) {
                    houseItem.setTitle("今天");
                } else if (type == 1) {
                    houseItem.setTitle("昨天");
                } else if (type == 2) {
                    houseItem.setTitle("前天");
                }
            }
        }
    }
}
