/*
 * Lets a user filter a paged list of houses and check several of them, then either submits them as
 * a house bill for the customer or hands them back over the event bus, depending on the intent
 * action. The four drop-down menus, the tag chip row, the search screen and the clear button all
 * edit two shared maps: mParams, sent as the list request, and mFlowLayoutMap, shown as chips.
 * Each change ends in a fresh first-page load through getHouseList, which also adds the paging
 * keys. The adapter's check callback rebuilds listSelect and the confirm button's state, and the
 * confirm click passes listSelect to addHouseDan.
 */
package com.calbero.agency.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.AddHouseDanEvent;
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.request.AddHouseDanRequest;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.ui.adapter.FangdanHouseAdapter;
import com.calbero.agency.ui.housesearch.SearchHouseActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.dropdownmenu.DoubleDropView;
import com.calbero.agency.widgets.dropdownmenu.ExpandTabView;
import com.calbero.agency.widgets.dropdownmenu.MoreView;
import com.calbero.agency.widgets.dropdownmenu.SingleDropView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.calbero.agency.widgets.flowlayout.TagAdapter;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CusAddFangDanActivity extends SimpleActivity {
    /**
     * Intent action values passed to startThisActivity; addHouseDan compares the launching
     * intent's action with ADD_HOUSEDAN, and any other action takes the local-selection branch.
     */
    public static final String ADD_HOUSEDAN = "ADD_HOUSEDAN";
    public static final String ADD_HOUSE = "ADD_HOUSE";
    @BindView(R.id.expandtab_view)
    ExpandTabView mExpandTabView;
    @BindView(R.id.tv_clear_tags)
    TextView mTvClearTags;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mMenuTagFlowLayout;
    @BindView(R.id.rv_house)
    SwipeRecyclerView rvHouse;
    @BindView(R.id.tv_house_add_fangdan_sure)
    TextView tvSure;
    /**
     * Read by getHouseList to choose between resetting to page 1 and advancing the page; set by
     * the recycler's refresh and load-more callbacks just before each call.
     */
    private boolean isRefresh = true;
    private String custCode;
    private SingleDropView priceView;
    private SingleDropView huXingView;
    private DoubleDropView mDoubleDropView;

    private int page;
    private FangdanHouseAdapter mAdapter;
    /**
     * Rebuilt from scratch by the adapter callback on every check change, so it always mirrors the
     * checked items of the current data; checkedNum is its size.
     */
    private List<HouseListVO.HouseItemVO> listSelect = new ArrayList<>();
    int checkedNum = 0;
    private String mType;

    @Override
    protected void initComToolBar() {
        // The search icon opens SearchHouseActivity with request code 206, which is the only code
        // onActivityResult handles.
        RxView.clicks(ComToolBar.setLeftText(this, "取消")).subscribe(o -> finish());

        RxView.clicks(ComToolBar.setRightImg(this, R.drawable.search_dark)).subscribe(o -> {
            Intent intent = new Intent(this, SearchHouseActivity.class);
            startActivityForResult(intent, 206);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_fangdan;
    }

    /**
     * Tab views in tab order: region, price, layout, more. The indexes 0 to 3 passed to setTitle
     * and setTitleColor throughout rely on this order.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();
    private String[] headersShou = {"区域", "价格", "户型", "更多"};
    private String[] headersZu = {"区域", "租金", "户型", "更多"};
    /**
     * Chip texts keyed mostly by the request key they mirror ("areaCode", "price", "frame",
     * "square", "orientation", "floor", "search"); more-menu tags use "tag" plus the tag text, and
     * the outline state uses bare "tag". The tag chip adapter is built over this same map, so it
     * is edited in place and then notifyDataChanged is called.
     */
    private HashMap<String, String> mFlowLayoutMap = new HashMap<>();
    /**
     * Request parameters shared by every filter and by paging; it is created lazily in
     * getHouseList, so the filter listeners and onActivityResult write into it only after a list
     * load has run.
     */
    private Map<String, String> mParams;
    private MoreView moreView;

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // "type" is expected to be "s" or "r": it picks the title, the tab headers, the price
        // arrays, the delegation code in addHouseDan and the delType request value.
        custCode = getIntent().getStringExtra("custCode");
        mType = getIntent().getStringExtra("type");

        if ("s".equals(mType)) {
            ComToolBar.setTitle(this, "有效出售");
        } else {
            ComToolBar.setTitle(this, "有效出租");
        }
        initDropMenu();
        rvHouse.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getHouseList();

                // A refresh replaces the adapter data, so the confirm button is reset to its
                // disabled state; listSelect keeps its old items until the next check change
                // rebuilds it, but the disabled button keeps them from being submitted.
                tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                tvSure.setEnabled(false);
                tvSure.setText("确定");

                // The clear-all link is shown only while at least one chip exists.
                if (mFlowLayoutMap.size() != 0) {
                    mTvClearTags.setVisibility(View.VISIBLE);
                } else {
                    mTvClearTags.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getHouseList();
            }
        });
        // Called by the adapter whenever a check changes: it recounts every item rather than
        // tracking deltas, so checking three houses and unchecking one gives checkedNum 2 and a
        // button reading 确定（2）.
        mAdapter = new FangdanHouseAdapter(() -> {
            checkedNum = 0;
            listSelect.clear();
            // Flowable.fromIterable with no scheduler emits synchronously, so the count and
            // listSelect are complete before the button is updated below.
            Flowable.fromIterable(mAdapter.getData()).forEach(vo -> {
                if (vo.isChecked()) {
                    checkedNum++;
                    listSelect.add(vo);
                }
            });
            if (checkedNum == 0) {
                tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                tvSure.setEnabled(false);
                tvSure.setText("确定");
            } else {
                tvSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvSure.setEnabled(true);
                tvSure.setText("确定（" + checkedNum + "）");
            }
        }, mType);

        rvHouse.setAdapter(mAdapter);
        rvHouse.startRefresh();

        // Confirm clicks are bound to the activity's lifetime; addHouseDan uses listSelect as
        // rebuilt by the adapter callback.
        RxView.clicks(tvSure).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> addHouseDan());
    }

    private void initDropMenu() {
        // For a type other than "s" or "r" the headers stay an empty list.
        List<String> tabHeaders = new ArrayList<>();
        if ("s".equals(mType)) {
            priceView = new SingleDropView(mContext, R.array.price_w_item, R.array.price_w_param);
            tabHeaders = Arrays.asList(headersShou);
        } else if ("r".equals(mType)) {
            priceView = new SingleDropView(mContext, R.array.price_item, R.array.price_param);
            tabHeaders = Arrays.asList(headersZu);
        }

        huXingView = new SingleDropView(mContext, R.array.huxing_item, R.array.huxing_param);
        mDoubleDropView = new DoubleDropView(mContext);

        mViewArray.add(mDoubleDropView);
        mViewArray.add(priceView);
        mViewArray.add(huXingView);
        moreView = new MoreView(mContext, mType);
        mViewArray.add(moreView);

        mExpandTabView.setValue(tabHeaders, mViewArray);

        // The region menu sets three request keys but a single "areaCode" chip; the 不限 item
        // removes all three keys and the chip and greys tab 0.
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
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            rvHouse.startRefresh();
        });

        // The price item's param string goes to the request and its display text to the chip and
        // the tab title; 不限 restores the header that matches the type.
        priceView.setOnSelectListener((itemParam, itemText) -> {
            mExpandTabView.hideMenu();
            if ("不限".equals(itemText)) {
                mParams.remove("price");
                mFlowLayoutMap.remove("price");
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                mExpandTabView.setTitle("s".equals(mType) ? "价格" : "租金", 1);
            } else {
                mParams.put("price", itemParam);
                mFlowLayoutMap.put("price", itemText);
                mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 1);
                mExpandTabView.setTitle(itemText, 1);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            rvHouse.startRefresh();
        });

        // Same pattern as price, for tab 2 under the "frame" key.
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
            rvHouse.startRefresh();
        });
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
                // All "tag" chips are dropped before re-adding, so tags deselected in the menu
                // vanish; each tag gets its own "tag"+text key so several can show at once, while
                // the request carries one combined value from getTagParam.
                removeTagChips();
                if (outlineStateItem != null || (tagList != null && tagList.size() != 0)) {
                    mParams.put("tag", moreView.getTagParam());

                    for (SelectItemEntity item : tagList) {
                        mFlowLayoutMap.put("tag" + item.getText(), item.getText());
                    }
                    if (outlineStateItem != null) {
                        mFlowLayoutMap.put("tag", outlineStateItem.getText());
                    }
                } else {
                    mParams.remove("tag");
                    mFlowLayoutMap.remove("tag");
                }
                // Floors apply only when both ends are given. With start "5" and end "10" the chip
                // reads 5-10层; with end "21" it reads 5层以上.
                if (!TextUtils.isEmpty(startFloor) && !TextUtils.isEmpty(endFloor)) {
                    mParams.put("lowFloor", startFloor);
                    mParams.put("highFloor", endFloor);
                    if (!"21".equals(endFloor))
                        mFlowLayoutMap.put("floor", startFloor + "-" + endFloor + "层");
                    else mFlowLayoutMap.put("floor", startFloor + "层以上");
                } else {
                    mParams.remove("lowFloor");
                    mParams.remove("highFloor");
                    mFlowLayoutMap.remove("floor");
                }
                // Any selected more-menu value turns tab 3 accent and cancels a pending clear flag
                // set by onMenuClear.
                if (areaItem != null || orientationItem != null || outlineStateItem != null || (tagList != null && tagList.size() > 0) || !TextUtils.isEmpty(startFloor) || !TextUtils.isEmpty(endFloor)) {
                    mExpandTabView.setTitleColor(getResources()
                            .getColor(R.color.colorAccent), 3);
                    isMoreViewClear = false;
                }

                // After onMenuClear, confirming with nothing chosen greys the tab; the more-menu
                // tags were removed above, while region, price and layout tags stay with their
                // request keys.
                if (isMoreViewClear) {
                    mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
                }
                mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                rvHouse.startRefresh();
            }

            @Override
            public void onMenuClear() {
                isMoreViewClear = true;
            }
        });

        // Chips render only the map value; the key is handed back to the click listener below to
        // decide which filter to undo.
        mMenuTagFlowLayout.setAdapter(new TagAdapter<String>(mFlowLayoutMap) {

            @Override
            public View getView(FlowLayout parent, String key, String value) {
                TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.menu_sort_tag, mMenuTagFlowLayout, false);
                tvTag.setText(value);
                return tvTag;
            }
        });

        // Removing a chip undoes its filter: the matching request keys are removed and the owning
        // menu is reset, then the chip itself is removed after the switch.
        mMenuTagFlowLayout.setOnTagClickListener((view, key, parent) -> {
            // Keys starting with "tag" include both per-tag chips and the bare outline-state
            // "tag"; the menu item is deselected by its text and the combined tag parameter is
            // recomputed instead of removed.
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
                        mExpandTabView.setTitle("s".equals(mType) ? "价格" : "租金", 1);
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
                    // The search chip stands for every key that onActivityResult writes from the
                    // search screen.
                    case "search":
                        mParams.remove("searchId");
                        mParams.remove("searchType");
                        mParams.remove("buildingName");
                        mParams.remove("roomNo");
                        mParams.remove("seafindownerphonerchId");
                        mParams.remove("houdelCode");
                        mParams.remove("findownerphone");
                        break;
                    default:
                        break;
                }
            }
            mFlowLayoutMap.remove(key);
            // Tab 3 is greyed only once no more-menu request key remains.
            if (!mParams.containsKey("square")
                    && !mParams.containsKey("orientation")
                    && !mParams.containsKey("lowFloor")
                    && !mParams.containsKey("highFloor")
                    && mParams.get("tag") == null) {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            rvHouse.startRefresh();
            // Returning true tells the flow layout the click was handled.
            return true;
        });

        // Resets every tab title, colour and menu, then empties both maps; clearing mParams also
        // drops the paging keys, which getHouseList writes again on every call.
        RxView.clicks(mTvClearTags).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 0);
                mExpandTabView.setTitle("区域", 0);
                mDoubleDropView.setDefaultSelect();
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                mExpandTabView.setTitle("s".equals(mType) ? "价格" : "租金", 1);
                priceView.setDefault();
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 2);
                mExpandTabView.setTitle("户型", 2);
                huXingView.setDefault();
                moreView.resetAll();
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
                mFlowLayoutMap.clear();
                mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                mParams.clear();
                rvHouse.startRefresh();
            }
        });
    }

    private void addHouseDan() {
        // The launching action picks the branch: ADD_HOUSEDAN submits the checked houses to the
        // server; any other action returns them locally.
        if (getIntent().getAction().equals(ADD_HOUSEDAN)) {
            showLoadingDialog(this, false);
            AddHouseDanRequest params = new AddHouseDanRequest();
            List<AddHouseDanRequest.THmHouseBill> list = new ArrayList<>();

            // This synchronous Flowable fills list before it is attached to the request on the
            // next step; each bill gets the customer code from the intent and a delegation code
            // chosen by type.
            Flowable.fromIterable(listSelect).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(vo -> {
                        AddHouseDanRequest.THmHouseBill thm = new AddHouseDanRequest.THmHouseBill();
                        thm.setHouseId(vo.getHouseId());
                        thm.setHouseDelcode(vo.getHouseDelCode());
                        thm.setCustCode(custCode);
                        thm.setDelegationType(mType.equals("s") ? "10015001" : "10015002");
                        list.add(thm);
                    });

            params.settHmHouseBillList(list);

            // On success a one-second timer runs before the dialog is dismissed, the server
            // message is shown, an AddHouseDanEvent carrying the same delegation code is posted
            // and the screen closes; on a failed reply or an error only the dialog is dismissed
            // and a message is shown, so the user can retry.
            ApiRequest.addHouseDan(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(dto -> {
                if (dto.isSuccess()) {
                    Flowable.timer(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.scheduleTnansform()).subscribe(aLong -> {
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMessage());
                        if (mType.equals("s")) {
                            RxBus.getDefault().post(new AddHouseDanEvent("10015001"));
                        } else {
                            RxBus.getDefault().post(new AddHouseDanEvent("10015002"));
                        }
                        finish();
                    });
                } else {
                    dismissLaoding();
                    ToastUtil.shortShow(dto.getMessage());
                }
            }, throwable -> {
                dismissLaoding();
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            });

        } else {
            // The local branch maps each checked house to a HouseDanItemVO, posts the whole list
            // in one SelectSecDaikanHouEvent and finishes without a network call.
            List<HouseDanItemVO> list = new ArrayList<>();

            Flowable.fromIterable(listSelect).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(vo -> {
                        HouseDanItemVO house = new HouseDanItemVO();
                        house.setHouseDelcode(vo.getHouseDelCode());
                        house.setHouseId(vo.getHouseId());
                        house.setName(vo.getAddr());
                        house.setImg(vo.getImgurl());
                        house.setBuildingNo(vo.getBuildingName());
                        list.add(house);
                    });

            RxBus.getDefault().post(new SelectSecDaikanHouEvent(list));

            finish();
        }

    }

    /**
     * Set by onMenuClear and cleared when the more menu is confirmed with any value; when still
     * set at confirm, tab 3 is greyed.
     */
    private boolean isMoreViewClear = false;

    /**
     * A refresh resets page to 1, and a load-more advances it by one before the request, so after
     * a refresh and two load-mores the third request asks for page 3; a failed load-more steps it
     * back. Each reply is handled as the kind of request that asked for it.
     */
    private void getHouseList() {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        if (mParams == null)
            mParams = new HashMap<>();
        // The fixed paging keys are rewritten on every call, so they survive the clear-all button
        // emptying mParams; pageSize 10 matches the full-page check on load-more replies.
        mParams.put("pageSize", "10");
        mParams.put("listType", "NEAR_BY");
        mParams.put("delType", getIntent().getStringExtra("type"));
        mParams.put("page", String.valueOf(page));
        //移除元素是null值的请求参数
        removeMapNullValue(mParams);
        // A final copy is captured for the reply lambdas because isRefresh is a field that later
        // refresh or load-more callbacks overwrite.
        final boolean refresh = isRefresh;

        ApiRequest.getHouseList(mParams).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(vo -> {
            if (refresh) {
                ToastUtil.showTop(this, rvHouse, "共" + vo.getRecords() + "套");
                // An empty first page switches the list to its empty state and still replaces the
                // adapter data, so old houses do not stay visible.
                if (vo.getHouses().size() == 0) rvHouse.refreshEmpty();

                mAdapter.setNewData(vo.getHouses());
                mAdapter.disableLoadMoreIfNotFullPage();

                rvHouse.refreshComplete();
            } else {
                // A load-more page shorter than pageSize ends loading; with 10 per page, a reply
                // of 7 houses means no further page.
                if (vo.getHouses().size() < 10) {
                    rvHouse.loadMoreEnd();
                } else {
                    rvHouse.loadMoreComplete();
                }
                mAdapter.addData(vo.getHouses());
            }
        }, throwable -> {
            if (refresh) {
                rvHouse.refreshFail();
            } else {
                page--;
                rvHouse.loadMoreFail();
            }
            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
        });
    }

    /**
     * Removes every chip whose key starts with "tag", covering both the per-tag keys and the bare
     * outline-state key, through the iterator so the map can be changed while it is walked.
     */
    private void removeTagChips() {
        Iterator<String> it = mFlowLayoutMap.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().startsWith("tag")) {
                it.remove();
            }
        }
    }

    /**
     * Drops entries whose value is null or the empty string so they are not sent; for example a
     * search without a house name puts searchId "" and buildingName may be null, and both
     * disappear here before the request.
     */
    private void removeMapNullValue(Map map) {
        Set<Map.Entry> mapEntries = map.entrySet();
        Iterator it = mapEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == null || entry.getValue().equals("")) {
                it.remove();
            }
        }
    }

    /**
     * The action decides which branch addHouseDan takes, and type must be "s" or "r" for the menus
     * and title to be set up.
     */
    public static void startThisActivity(Context context, String custCode, String type, String action) {
        Intent intent = new Intent(context, CusAddFangDanActivity.class);
        intent.putExtra("custCode", custCode);
        intent.putExtra("type", type);
        intent.setAction(action);
        context.startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed searches leave the filters untouched.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 206:
                    String donghao = data.getStringExtra("donghao");
                    String shihao = data.getStringExtra("shiHao");
                    String phone = data.getStringExtra("phone");
                    String houseName = data.getStringExtra("houseName");
                    String houseDelCode = data.getStringExtra("houseDelCode");
                    //点击返回回来把数据放在map里集合
                    mParams.put("houdelCode", !TextUtils.isEmpty(houseDelCode) ? houseDelCode : "");
                    mParams.put("searchId", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchId") : "");
                    mParams.put("searchType", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchType") : "");
                    mParams.put("buildingName", donghao);
                    mParams.put("roomNo", shihao);
                    mParams.put("findownerphone", phone);
                    rvHouse.showRefreshing();
                    // The previous search chip is removed before the new one is built, so a search
                    // that returns only empty fields simply clears it.
                    mFlowLayoutMap.remove("search");
                    mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                    StringBuffer sb = new StringBuffer();
                    // The chip joins the non-empty parts in a fixed order with "-" between them;
                    // each part checks the earlier ones only to decide whether it needs a leading
                    // "-". With no house name, donghao "3" and shihao "101" it reads 3栋-101室.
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
                    // After a one-second delay the first page is loaded directly, with isRefresh
                    // and page set by hand, rather than through the recycler's refresh callback,
                    // so the clear-all link's visibility is updated here instead.
                    Flowable.timer(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.scheduleTnansform()).subscribe(aLong -> {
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
                default:
                    break;
            }
        }
    }
}
