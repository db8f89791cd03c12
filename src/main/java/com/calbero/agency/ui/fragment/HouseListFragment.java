/*
 * Shows a paged, filterable list of houses for one house type and one deal type ("s" or "r"), with
 * drop-down tab filters, a strip of removable filter tags, a sort dialog and a search screen. Two
 * maps carry the shared state: mParams holds the request parameters, and mFlowLayoutMap holds the
 * label shown for each active filter, keyed to match. Filter, tag, sort and clear actions all edit
 * these maps and then call startRefresh. That reaches onRefresh, then getHouseList, then the
 * presenter, which answers through setHouseList or showError. The isRefresh and page fields decide
 * whether a response replaces the rows or is appended to them.
 */
package com.calbero.agency.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.entity.HouseSortEntity;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.presenter.HouseListPresenter;
import com.calbero.agency.presenter.contract.HouseListContract;
import com.calbero.agency.ui.activity.GenjinTypeActivity;
import com.calbero.agency.ui.activity.HouseAddFangDanActivity;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.adapter.HouselistAdapter;
import com.calbero.agency.ui.housesearch.SearchHouseActivity;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.SatelliteMenu;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.dropdownmenu.DoubleDropView;
import com.calbero.agency.widgets.dropdownmenu.ExpandTabView;
import com.calbero.agency.widgets.dropdownmenu.MoreView;
import com.calbero.agency.widgets.dropdownmenu.SingleDropView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.calbero.agency.widgets.flowlayout.TagAdapter;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view, so the presenter reports each list response back through
 * setHouseList and each failure through showError.
 */
public class HouseListFragment extends BaseFragment<HouseListPresenter> implements HouseListContract.View {

    /**
     * Has four tabs, indexed 0 for area, 1 for price or rent, 2 for huxing and 3 for more; every
     * setTitle and setTitleColor call uses these indexes.
     */
    @BindView(R.id.expandtab_view)
    ExpandTabView mExpandTabView;

    /**
     * Calling startRefresh runs the onRefresh callback registered in initList, and scrolling to
     * the end runs onLoadMore.
     */
    @BindView(R.id.rv_houselist)
    SwipeRecyclerView mRecyclerView;
    /**
     * Shows one tag for each value in mFlowLayoutMap; tapping a tag removes that filter.
     */
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mMenuTagFlowLayout;
    /**
     * Visible only while mFlowLayoutMap has at least one entry; onRefresh and the search-result
     * timer keep it in step.
     */
    @BindView(R.id.tv_clear_tags)
    TextView mTvClearTags;
    @BindView(R.id.tv_sort)
    TextView mTvSort;

    private DoubleDropView mDoubleDropView;
    private SingleDropView priceView;
    private SingleDropView huXingView;
    private MoreView moreView;
    /**
     * Built on the first tap of a row's menu icon and reused for every later row.
     */
    private SatelliteMenu mSatelliteMenu;

    /**
     * The 1-based page number sent as "page": set to 1 on refresh, incremented on load more, and
     * decremented again when a load more fails.
     */
    private int page;
    /**
     * Sale tab titles; the "s".equals(mDealType) checks below restore the same tab 1 title when
     * the price filter is reset.
     */
    private String[] headersShou = {"区域", "价格", "户型", "更多"};
    private String[] headersZu = {"区域", "租金", "户型", "更多"};
    /**
     * Built on the first tap of the sort label and reused, so the sort list keeps its selection
     * between openings.
     */
    private CustomDialog mDialog;
    private HouselistAdapter mAdapter;
    /**
     * Created lazily in getHouseList or onActivityResult; besides the filter keys it gets
     * pageSize, listType, delType and page rewritten on every request.
     */
    private Map<String, String> mParams;
    //标记是下拉刷新还是上拉加载更多
    private boolean isRefresh = true;
    //房源类型"s"(售)；"r"(租)
    private String mDealType;
    /**
     * Sent as listType and also passed to the adapter and to the detail screen.
     */
    private String mHouseType;

    /**
     * Keys are areaCode, price, frame, square, orientation, floor, search and tag, plus "tag"
     * followed by a tag's text for each more-menu tag; values are the labels shown in the tag
     * strip.
     */
    private HashMap<String, String> mFlowLayoutMap;

    /**
     * Position in this list is the tab index, so the add order in initDropMenu must match the
     * header order.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();

    /**
     * Set by onMenuClear and read at the next onMenuEnsure, so a clear followed by confirming with
     * nothing chosen turns tab 3 gray.
     */
    private boolean isMoreViewClear = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_list;
    }

    /**
     * The two values go into the arguments under "HOUSE_TYPE" and "deal_type", which
     * initEventAndData reads back.
     */
    public static HouseListFragment getInstance(String houseType, String dealType) {
        HouseListFragment houseFragment = new HouseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HOUSE_TYPE", houseType);
        bundle.putString("deal_type", dealType);
        houseFragment.setArguments(bundle);
        return houseFragment;
    }

    /**
     * The map and arguments are read first because initDropMenu and initSort branch on mDealType;
     * initList runs last because it starts the first load.
     */
    @Override
    protected void initEventAndData() {
        mFlowLayoutMap = new HashMap<String, String>();
        mDealType = getArguments().getString("deal_type");
        mHouseType = getArguments().getString("HOUSE_TYPE");

        // A RefreshEvent of type 6 reloads the list from page 1; the subscription ends when the
        // fragment is destroyed.
        RxBus.getDefault().toFlowable(RefreshEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType() == 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> mRecyclerView.startRefresh());

        initDropMenu();
        initSort();
        initList();

        // A RefreshEvent of type 23 shows the loading view, waits one second, then hides it and
        // reloads from page 1.
        RxBus.getDefault().toFlowable(RefreshEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(refreshEvent -> refreshEvent.getType() == 23)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        showLoading(false);

                        //延迟1秒后执行
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        dismissLaoding();
                                        mRecyclerView.startRefresh();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initList() {
        // Starts with no rows; rows arrive through setNewData or addData in setHouseList.
        mAdapter = new HouselistAdapter(null, mActivity, mHouseType);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseListVO.HouseItemVO houseListVO = mAdapter.getItem(position);
            // houseId is appended to "" so that the extra is always sent as a String.
            Intent intent1 = new Intent(mContext, HouseDetailActivity.class);
            intent1.putExtra("houseCode", houseListVO.getHouseDelCode());
            intent1.putExtra("houseId", houseListVO.getHouseId() + "");
            intent1.putExtra("HOUSE_TYPE", mHouseType);
            startActivity(intent1);
        });

        // Both callbacks share getHouseList; isRefresh tells setHouseList whether to replace the
        // rows or append to them.
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                getHouseList();
                // The clear-all label appears only when at least one filter tag is shown.
                if (mFlowLayoutMap.size() != 0) {
                    mTvClearTags.setVisibility(View.VISIBLE);
                } else {
                    mTvClearTags.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                getHouseList();
            }
        });

        // Runs the first load, after the adapter and refresh listener are in place.
        mRecyclerView.startRefresh();

        // Only the row menu icon is handled; clicks on any other child view do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HouseListVO.HouseItemVO houseItemVO = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_house_item_menu:
                    if (mSatelliteMenu == null) {
                        mSatelliteMenu = new SatelliteMenu.Builder(getActivity())
                                .setIcResources(R.drawable.ic_list_close, R.drawable.ic_list_menu_call, R.drawable.ic_list_menu_genjin, R.drawable.ic_list_menu_add_fd)
                                .build();
                    }

                    // Only positions 1, 2 and 3 do anything; any other position does nothing.
                    mSatelliteMenu.show(view, position1 -> {
                        Intent intent = new Intent();
                        switch (position1) {
                            case 1:
                                // Position 1 only shows a toast.
                                ToastUtil.shortShow("call");
                                break;
                            case 2:
                                // Position 2 needs both the row and its house code; otherwise it
                                // shows a toast and starts nothing.
                                if (houseItemVO != null && houseItemVO.getHouseDelCode() != null) {
                                    intent.setClass(getActivity(), GenjinTypeActivity.class);
                                    intent.putExtra("houseId", houseItemVO.getHouseId());
                                    intent.putExtra("dealType", houseItemVO.getDealType());
                                    intent.putExtra("propdertyId", houseItemVO.getPropertyRightID());
                                    intent.putExtra("houseCode", houseItemVO.getHouseDelCode());
                                    intent.setAction("ACTION_HOUSE");
                                    startActivity(intent);
                                } else{
                                    ToastUtil.shortShow("房源编号不能为空");
                                }
                                break;
                            case 3:
                                // Position 3 opens HouseAddFangDanActivity with no extras.
                                intent.setClass(getActivity(), HouseAddFangDanActivity.class);
                                startActivity(intent);
                                break;
                        }
                    });
                    break;
            }
        });

    }

    /**
     * Builds the four tab panels and wires every filter source (tabs, more menu, tag strip, clear
     * label) to the two shared maps.
     */
    private void initDropMenu() {
        List<String> tabHeaders = new ArrayList<>();
        // Deal type "s" uses the price_w arrays with the sale headers, and "r" uses the price
        // arrays with the rent headers.
        if ("s".equals(mDealType)) {
            priceView = new SingleDropView(getActivity(), R.array.price_w_item, R.array.price_w_param);
            tabHeaders = Arrays.asList(headersShou);
        } else if ("r".equals(mDealType)) {
            priceView = new SingleDropView(getActivity(), R.array.price_item, R.array.price_param);
            tabHeaders = Arrays.asList(headersZu);
        }
        huXingView = new SingleDropView(getActivity(), R.array.huxing_item, R.array.huxing_param);

        mDoubleDropView = new DoubleDropView(getActivity());
        mViewArray.add(mDoubleDropView);
        mViewArray.add(priceView);
        mViewArray.add(huXingView);
        mViewArray.add(moreView = new MoreView(mContext, mDealType));

        mExpandTabView.setValue(tabHeaders, mViewArray);

        // Choosing 不限 removes all three area codes and the area tag; any other choice stores city,
        // district and area codes together, so the request always carries the full set or none of
        // it.
        mDoubleDropView.setOnSelectListener((group, child, itemText) -> {
            mExpandTabView.hideMenu();
            if ("不限".equals(itemText)) {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 0);
                mExpandTabView.setTitle("区域", 0);
                mParams.remove("cityCode");
                mParams.remove("districtCode");
                mParams.remove("areaCode");
                mFlowLayoutMap.remove("areaCode");
            } else {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 0);
                mExpandTabView.setTitle(itemText, 0);
                mParams.put("cityCode", group.getCity_code());
                mParams.put("districtCode", group.getDistrict_code());
                mParams.put("areaCode", child.getArea_code());
                mFlowLayoutMap.put("areaCode", itemText);
            }
            // The tag strip is refreshed before the reload so it already shows the new filter.
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            mRecyclerView.startRefresh();
        });

        // itemParam is the value sent as "price"; itemText is the label used for the tab title and
        // the tag.
        priceView.setOnSelectListener((itemParam, itemText) -> {
            mExpandTabView.hideMenu();
            if ("不限".equals(itemText)) {
                mParams.remove("price");
                mFlowLayoutMap.remove("price");
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                mExpandTabView.setTitle("s".equals(mDealType) ? "价格" : "租金", 1);
            } else {
                mParams.put("price", itemParam);
                mFlowLayoutMap.put("price", itemText);
                mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 1);
                mExpandTabView.setTitle(itemText, 1);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            mRecyclerView.startRefresh();
        });

        // Same pattern as price, stored under "frame".
        huXingView.setOnSelectListener((itemParam, itemText) -> {
            mExpandTabView.hideMenu();
            if ("不限".equals(itemText)) {
                mParams.remove("frame");
                mFlowLayoutMap.remove("frame");
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 2);
                mExpandTabView.setTitle("户型", 2);
            } else {
                mParams.put("frame", itemParam);
                mFlowLayoutMap.put("frame", itemText);
                mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 2);
                mExpandTabView.setTitle(itemText, 2);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            mRecyclerView.startRefresh();
        });

        // Each confirm replaces every more-menu filter, putting the chosen values or removing the
        // previous ones.
        moreView.setOnMoreMenuEnsureListener(new MoreView.MoreMenuEnsureListener() {

            @Override
            public void onMenuEnsure(SelectItemEntity areaItem, SelectItemEntity orientationItem, SelectItemEntity outlineStateItem, List<SelectItemEntity> tagList, String startFloor, String endFloor) {
                mExpandTabView.hideMenu();
                if (areaItem != null) {
                    mParams.put("square", areaItem.getCode());
                    mFlowLayoutMap.put("square", areaItem.getText());
                } else {
                    mParams.remove("square");
                    mFlowLayoutMap.remove("square");
                }

                if (orientationItem != null) {
                    mParams.put("orientation", orientationItem.getCode());
                    mFlowLayoutMap.put("orientation", orientationItem.getText());
                } else {
                    mParams.remove("orientation");
                    mFlowLayoutMap.remove("orientation");
                }

                // Clears every key starting with "tag", including the plain "tag" key, so tags the
                // user deselected do not remain; the iterator's remove avoids a
                // ConcurrentModificationException.
                for (Iterator<String> it = mFlowLayoutMap.keySet().iterator(); it.hasNext(); ) {
                    if (it.next().startsWith("tag")) {
                        it.remove();
                    }
                }
                // The request gets one combined tag value from moreView.getTagParam. Each tag's
                // label is keyed by its text, so tags "A" and "B" become keys "tagA" and "tagB".
                if (outlineStateItem == null && (tagList == null || tagList.size() == 0)) {
                    mParams.remove("tag");
                } else {
                    mParams.put("tag", moreView.getTagParam());
                    for (SelectItemEntity selectItemEntity : tagList) {
                        mFlowLayoutMap.put("tag" + selectItemEntity.getText(), selectItemEntity.getText());
                    }
                    if (outlineStateItem != null) {
                        // The outline-state label uses the plain "tag" key.
                        mFlowLayoutMap.put("tag", outlineStateItem.getText());
                    }
                }

                // A floor range is applied only when both ends are given; startFloor "3" and
                // endFloor "8" send lowFloor 3 and highFloor 8 and show "3-8层".
                if (!TextUtils.isEmpty(startFloor) && !TextUtils.isEmpty(endFloor)) {
                    mParams.put("lowFloor", startFloor);
                    mParams.put("highFloor", endFloor);
                    if (!endFloor.equals("21")) {
                        mFlowLayoutMap.put("floor", startFloor + "-" + endFloor + "层");
                    } else {
                        mFlowLayoutMap.put("floor", startFloor + "层以上"); //endFloor 为“21”时显示为起始楼层以上
                    }
                } else {
                    mParams.remove("lowFloor");
                    mParams.remove("highFloor");
                    mFlowLayoutMap.remove("floor");
                }

                // Any chosen value colors tab 3 with the accent color and cancels a pending clear.
                if (areaItem != null || orientationItem != null || outlineStateItem != null || (tagList != null && tagList.size() > 0) || !TextUtils.isEmpty(startFloor) || !TextUtils.isEmpty(endFloor)) {
                    mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 3);
                    isMoreViewClear = false;
                }
                // After a clear with nothing chosen, tab 3 goes gray; the more-menu tags were removed
                // above, while the tags from the other tabs stay.
                if (isMoreViewClear) {
                    mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
                }
                mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                mRecyclerView.startRefresh();
            }

            @Override
            public void onMenuClear() {
                isMoreViewClear = true;
            }

        });

        // Each tag is a TextView from menu_sort_tag showing the map value; notifyDataChanged is
        // called after every change to the map.
        mMenuTagFlowLayout.setAdapter(new TagAdapter<String>(mFlowLayoutMap) {
            @Override
            public View getView(FlowLayout parent, String key, String value) {
                TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.menu_sort_tag, mMenuTagFlowLayout, false);
                tvTag.setText(value);
                return tvTag;
            }
        });

        // Tags with a "tag" prefix deselect the matching grid item in the more menu by their
        // label, then recompute the combined tag value; every other key clears its request params
        // and resets its tab or more-menu widget.
        mMenuTagFlowLayout.setOnTagClickListener((view, key, parent) -> {
            if (key.startsWith("tag")) {
                moreView.setGridTagUnselect(mFlowLayoutMap.get(key));
                mParams.put("tag", moreView.getTagParam());
            } else {
                switch (key) {
                    case "areaCode":
                        mParams.remove("cityCode");
                        mParams.remove("districtCode");
                        mParams.remove("areaCode");
                        mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 0);
                        mExpandTabView.setTitle("区域", 0);
                        mDoubleDropView.setDefaultSelect();
                        break;
                    case "price":
                        mParams.remove("price");
                        mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                        mExpandTabView.setTitle("s".equals(mDealType) ? "价格" : "租金", 1);
                        priceView.setDefault();
                        break;
                    case "frame":
                        mParams.remove("frame");
                        mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 2);
                        mExpandTabView.setTitle("户型", 2);
                        huXingView.setDefault();
                        break;
                    case "square":
                        mParams.remove("square");
                        moreView.setGridSquareUnselect();
                        break;
                    case "orientation":
                        mParams.remove("orientation");
                        moreView.setGirdOriUnselect();
                        break;
                    case "floor":
                        mParams.remove("lowFloor");
                        mParams.remove("highFloor");
                        moreView.resetFloor();
                        break;
                    case "search":
                        mParams.remove("searchId");
                        mParams.remove("searchType");
                        mParams.remove("buildingName");
                        mParams.remove("roomNo");
                        mParams.remove("seafindownerphonerchId");
                        mParams.remove("houdelCode");
                        mParams.remove("findownerphone");
                        break;
                }
            }

            // The tag is removed after the switch because the "tag" branch reads its label from
            // the map first.
            mFlowLayoutMap.remove(key);
            // Tab 3 turns gray once no square, orientation or floor bound remains and the tag
            // value is null.
            if (!mParams.containsKey("square") && !mParams.containsKey("orientation") && !mParams.containsKey("lowFloor") && !mParams.containsKey("highFloor") && mParams.get("tag") == null) {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            mRecyclerView.startRefresh();

            // Returning true reports the click as handled to the tag layout.
            return true;
        });

        // Resets all four tabs and their widgets, then empties both maps. This also drops sort and
        // search params; the paging keys are put back by getHouseList.
        RxView.clicks(mTvClearTags).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 0);
                mExpandTabView.setTitle("区域", 0);
                mDoubleDropView.setDefaultSelect();

                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                mExpandTabView.setTitle("s".equals(mDealType) ? "价格" : "租金", 1);
                priceView.setDefault();

                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 2);
                mExpandTabView.setTitle("户型", 2);
                huXingView.setDefault();

                moreView.resetAll();
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);

                mFlowLayoutMap.clear();
                mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                mParams.clear();
                mRecyclerView.startRefresh();
            }
        });
    }

    @Override
    protected HouseListPresenter createPresenter() {
        return new HouseListPresenter(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Each entry holds a label, a value for "sidx" and a value for "sord". The first entry has
     * empty values for both, which removeMapNullValue strips, so default sort sends no sort
     * params.
     */
    private void initSort() {
        ArrayList<HouseSortEntity> sortEntityArrayList = new ArrayList<>();
        if ("s".equals(mDealType)) {
            sortEntityArrayList.add(new HouseSortEntity("默认排序", "", ""));
            sortEntityArrayList.add(new HouseSortEntity("总价从低到高", "price", "asc"));
            sortEntityArrayList.add(new HouseSortEntity("总价从高到低", "price", "desc"));
            sortEntityArrayList.add(new HouseSortEntity("单价从低到高", "unitPrice", "asc"));
            sortEntityArrayList.add(new HouseSortEntity("单价从高到低", "unitPrice", "desc"));
            sortEntityArrayList.add(new HouseSortEntity("面积从小到大", "acre", "asc"));
            sortEntityArrayList.add(new HouseSortEntity("面积从大到小", "acre", "desc"));
        } else if ("r".equals(mDealType)) {
            sortEntityArrayList.add(new HouseSortEntity("默认排序", "", ""));
            sortEntityArrayList.add(new HouseSortEntity("租金从低到高", "price", "asc"));
            sortEntityArrayList.add(new HouseSortEntity("租金从高到低", "price", "desc"));
            sortEntityArrayList.add(new HouseSortEntity("面积从小到大", "acre", "asc"));
            sortEntityArrayList.add(new HouseSortEntity("面积从大到小", "acre", "desc"));
        }
        // Inflated with no parent because it becomes the sort dialog's content view.
        ListView listView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
        CommonAdapter<HouseSortEntity> adapter = new CommonAdapter<HouseSortEntity>(mContext, R.layout.item_sort, sortEntityArrayList) {

            @Override
            protected void convert(ViewHolder holder, HouseSortEntity houseSortEntity, int position) {
                TextView tvSortItem = (TextView) holder.getView(R.id.tv_sort_item);
                tvSortItem.setText(houseSortEntity.getDesc());
                tvSortItem.setSelected(houseSortEntity.isSelect());
            }
        };
        // The default entry starts out selected.
        sortEntityArrayList.get(0).setSelect(true);
        listView.setAdapter(adapter);
        // Single-choice selection: every entry is cleared, then the tapped one is marked; the
        // dialog closes and the list reloads with the new sort.
        RxAdapterView.itemClicks(listView).subscribe(position -> {
            for (int i = 0; i < sortEntityArrayList.size(); i++) {
                sortEntityArrayList.get(i).setSelect(false);
            }
            HouseSortEntity houseSortEntity = sortEntityArrayList.get(position);
            houseSortEntity.setSelect(true);
            adapter.notifyDataSetChanged();
            mDialog.dismiss();

            mParams.put("sidx", houseSortEntity.getType());
            mParams.put("sord", houseSortEntity.getOrderType());
            mRecyclerView.startRefresh();
        });
        // Measured once here. The dialog height is capped at half the screen: with a screen height
        // of 1920, a 1200 px list gets 960 px and a 600 px list keeps 600 px.
        int listViewHeight = SizeUtils.getListViewHeight(listView);
        RxView.clicks(mTvSort).subscribe(o -> {
            if (mDialog == null) {
                mDialog = new CustomDialog.Builder(mContext)
                        .setNotitle(true)
                        .setCancelable(true)
                        .setContentView(listView)
                        .setBottomDialog(true)
                        .setWidth(App.SCREEN_WIDTH)
                        .setHeight(listViewHeight > App.SCREEN_HEIGHT / 2 ? App.SCREEN_HEIGHT / 2 : listViewHeight)
                        .create();
            }
            mDialog.show();

        });

    }

    /**
     * Sends the request for the current page. The page size of 10 here must match the check
     * against 10 in setHouseList; for example, page 3 requests rows 21 to 30.
     */
    private void getHouseList() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("pageSize", "10");
        mParams.put("listType", mHouseType);
        mParams.put("delType", mDealType);
        mParams.put("page", String.valueOf(page));
        // Empty or null values are removed from mParams itself, so cleared search fields and the
        // default sort disappear from later requests as well.
        removeMapNullValue(mParams);
        mPresenter.getHouseList(mParams);

    }

    /**
     * Removes entries through the iterator so that the map can be changed while it is being
     * walked.
     */
    private void removeMapNullValue(Map map) {
        Set<Map.Entry<String, String>> mapEntries = map.entrySet();
        for (Iterator<Map.Entry<String, String>> it = mapEntries.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue() == null || entry.getValue().equals("")) {
                it.remove();
            }
        }
    }

    /**
     * A refresh shows the total count, marks the empty state when no rows come back, and replaces
     * all rows.
     */
    @Override
    public void setHouseList(HouseListVO houseListVO) {
        if (isRefresh) {
            ToastUtil.showTop(mActivity, mRecyclerView, "共" + houseListVO.getRecords() + "套");
            if (houseListVO.getHouses().size() == 0) {
                mRecyclerView.refreshEmpty();
            }
            mAdapter.setNewData(houseListVO.getHouses());
            mAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.refreshComplete();
        } else {
            // A load more returning fewer than 10 rows ends paging: 7 rows call loadMoreEnd, while
            // 10 rows allow another page.
            if (houseListVO.getHouses().size() < 10) {
                mRecyclerView.loadMoreEnd();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            mAdapter.addData(houseListVO.getHouses());
        }
    }

    @Override
    public void showError() {
        if (isRefresh) {
            mRecyclerView.refreshFail();
        } else {
            // Undoes the increment from onLoadMore so that the next attempt asks for the same
            // page.
            page--;
            mRecyclerView.loadMoreFail();
        }
    }


    /**
     * Request code 206 comes from startSearch; the fields returned by the search screen become
     * search params and a single "search" tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 206:
                    String donghao = data.getStringExtra("donghao");
                    String shihao = data.getStringExtra("shiHao");
                    String phone = data.getStringExtra("phone");
                    String houseName = data.getStringExtra("houseName");
                    String houseDelCode = data.getStringExtra("houseDelCode");
                    if (mParams == null) {
                        mParams = new HashMap<>();
                    }

                    // searchId and searchType are used only when a house name came back; otherwise
                    // they are set to "", which getHouseList then removes.
                    mParams.put("houdelCode", !TextUtils.isEmpty(houseDelCode) ? houseDelCode : "");
                    mParams.put("searchId", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchId") : "");
                    mParams.put("searchType", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchType") : "");
                    mParams.put("buildingName", donghao);
                    mParams.put("roomNo", shihao);
                    mParams.put("findownerphone", phone);
                    mRecyclerView.showRefreshing();

                    // The old search tag is removed first, so an empty search leaves no tag
                    // behind.
                    mFlowLayoutMap.remove("search");
                    mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                    StringBuffer sb = new StringBuffer();
                    // Non-empty fields are joined with "-" in a fixed order; houseName "A",
                    // donghao "3" and phone "123" give "A-3栋-123".
                    if (!TextUtils.isEmpty(houseName) || !TextUtils.isEmpty(donghao) || !TextUtils.isEmpty(shihao) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(houseDelCode)) {
                        if (!TextUtils.isEmpty(houseName)) {
                            sb.append(houseName);
                        }
                        if (!TextUtils.isEmpty(donghao)) {
                            if (TextUtils.isEmpty(houseName)) {
                                sb.append(donghao + "栋");
                            } else {
                                sb.append("-").append(donghao + "栋");
                            }
                        }
                        if (!TextUtils.isEmpty(shihao)) {
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao)) {
                                sb.append(shihao + "室");
                            } else {
                                sb.append("-").append(shihao + "室");
                            }
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao) && TextUtils.isEmpty(shihao)) {
                                sb.append(phone);
                            } else {
                                sb.append("-").append(phone);
                            }
                        }

                        if (!TextUtils.isEmpty(houseDelCode)) {
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao) && TextUtils.isEmpty(shihao) && TextUtils.isEmpty(phone)) {
                                sb.append(houseDelCode);
                            } else {
                                sb.append("-").append(houseDelCode);
                            }
                        }
                        mFlowLayoutMap.put("search", sb.toString());
                        mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                    }

                    // Waits one second, then performs the same steps as onRefresh directly; the
                    // timer is dropped if the fragment is destroyed first.
                    Flowable.timer(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxUtil.scheduleTnansform())
                            .subscribe(aLong -> {
                                isRefresh = true;
                                page = 1;
                                getHouseList();
                                if (mFlowLayoutMap.size() != 0) {
                                    mTvClearTags.setVisibility(View.VISIBLE);
                                } else {
                                    mTvClearTags.setVisibility(View.GONE);
                                }
                            });
                    break;
            }

        }
    }

    /**
     * Opens the search screen with request code 206, which onActivityResult handles.
     */
    public void startSearch() {
        Intent intent1 = new Intent(mActivity, SearchHouseActivity.class);
        startActivityForResult(intent1, 206);
    }

    /**
     * Returns the value given by ExpandTabView.hideMenu for the open drop-down menu.
     */
    public boolean hideMenu() {
        return mExpandTabView.hideMenu();
    }
}
