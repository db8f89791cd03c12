/*
 * Lists nearby houses so that several can be checked at once, narrowed by a four-tab drop-down
 * filter bar, a row of removable filter tags, a clear link and a separate search screen. Each
 * filter path edits two shared maps together: mParams holds the request parameters and
 * mFlowLayoutMap holds the tag text shown in the row. Each filter change then reloads the list
 * through rvHouse.startRefresh or getHouseList. The adapter callback keeps listSelect and the
 * confirm button in step with the checked rows. A confirm click turns listSelect into
 * HouseDanItemVO items, posts them on RxBus and finishes the hosting activity.
 */
package com.calbero.agency.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.ui.adapter.FangdanHouseAdapter;
import com.calbero.agency.ui.housesearch.SearchHouseActivity;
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
import com.trello.rxlifecycle2.android.FragmentEvent;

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

public class SelectHouseListFragment extends SimpleFragment {

    /**
     * Chooses between replacing the list (true) and appending the next page (false). It is set
     * just before each getHouseList call.
     */
    private boolean isRefresh = true;
    /**
     * Page number last requested. It starts at 1 on each refresh and moves up by one per
     * load-more.
     */
    private int page;
    /**
     * Counts refreshes, so that replies to requests sent before a newer refresh can be recognised
     * by their captured value and dropped.
     */
    private int refreshSeq;

    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mMenuTagFlowLayout;
    @BindView(R.id.expandtab_view)
    ExpandTabView mExpandTabView;
    @BindView(R.id.tv_clear_tags)
    TextView mTvClearTags;

    @BindView(R.id.rv_house)
    SwipeRecyclerView rvHouse;
    @BindView(R.id.tv_house_add_fangdan_sure)
    TextView tvSure;
    /**
     * Built in initEventAndData with a callback that runs whenever a row's checked state changes.
     */
    private FangdanHouseAdapter mAdapter;
    /**
     * Rebuilt from the adapter's data on every check change. It is the only source addHouse reads.
     */
    private List<HouseListVO.HouseItemVO> listSelect = new ArrayList<>();

    int checkedNum = 0;

    /**
     * House type read from the arguments. 10015001 selects headersShou, the price_w arrays and
     * delType s. Any other value gives delType r.
     */
    private String mType;

    /**
     * Drop-down content views, in tab order: area (0), price (1), layout (2), more (3). These
     * indices are the ones passed to setTitle and setTitleColor.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    private String[] headersShou = {"区域", "价格", "户型", "更多"};
    private String[] headersZu = {"区域", "租金", "户型", "更多"};
    private DoubleDropView mDoubleDropView;
    private SingleDropView priceView;
    private SingleDropView huXingView;
    private MoreView moreView;

    /**
     * Set by the more view's clear action. It is reset to false as soon as a confirm carries any
     * chosen criterion, so it only greys tab 3 for a confirm that follows a clear and chooses
     * nothing.
     */
    private boolean isMoreViewClear;

    /**
     * Tag texts shown in the tag row, keyed by filter. The keys are areaCode, price, frame,
     * square, orientation, floor, search, tag for the state item, and "tag" plus the text for each
     * grid tag. A tag click removes its key here.
     */
    private HashMap<String, String> mFlowLayoutMap = new HashMap<>();
    /**
     * Query parameters sent with every list request. The filters add and remove their own keys,
     * and getHouseList adds the paging and type keys on top.
     */
    Map<String, String> mParams = new HashMap<>();

    @Override
    protected boolean isLazyLoad() {
        // Lazy loading is on, so initEventAndData and the first list request are expected to run
        // only when the fragment is actually shown.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_select_house;
    }

    /**
     * Factory that stores the type under "type". initEventAndData reads that argument, so a
     * fragment created without this method has no arguments to read.
     */
    public static SelectHouseListFragment getInstance(String type) {
        SelectHouseListFragment sNewsFragment = new SelectHouseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        sNewsFragment.setArguments(bundle);
        return sNewsFragment;
    }

    @Override
    protected void initEventAndData() {
        // The type must be known before initDropMenu, which picks the price arrays and tab titles
        // from it.
        mType = getArguments().getString("type");
        initDropMenu();
        //刷新与加载更多的监听
        rvHouse.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh replaces the whole list, so the confirm button goes back to
                // its disabled grey state. The clear-tags link is shown only while at least one
                // filter tag exists.
                isRefresh = true;
                getHouseList();
                //刷新时选中的清除
                tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                tvSure.setEnabled(false);
                tvSure.setText("确定");
                if (mFlowLayoutMap.size() != 0)
                    mTvClearTags.setVisibility(View.VISIBLE);
                else
                    mTvClearTags.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current filters and only advances the page inside
                // getHouseList.
                isRefresh = false;
                getHouseList();
            }
        });
        //rv的监听
        mAdapter = new FangdanHouseAdapter(() -> {
            // Recounts from scratch over all adapter rows instead of adjusting by one. For
            // example, with three rows of which the first and third are checked, checkedNum ends
            // at 2, listSelect holds those two rows and the button reads 确定（2）. fromIterable with
            // forEach has no scheduler here, so the count is finished before the button is
            // updated.
            checkedNum = 0;
            listSelect.clear();
            Flowable.fromIterable(mAdapter.getData())
                    .forEach(vo -> {
                        if (vo.isChecked()) {
                            checkedNum++;
                            listSelect.add(vo);
                        }
                    });
            //选中时确定按钮显示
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
        // startRefresh runs only after the adapter is attached, so the first reply has an adapter
        // to fill.
        rvHouse.setAdapter(mAdapter);
        rvHouse.startRefresh();
        // The click stream is bound to DESTROY, so clicks stop being handled once the fragment is
        // destroyed.
        RxView.clicks(tvSure)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> addHouse());
    }

    /**
     * 初始化筛选控件
     */
    private void initDropMenu() {
        List<String> tabHeaders = new ArrayList<>();
        // Only the two known type values create priceView. Its listener is registered below
        // without a further check.
        if ("10015001".equals(mType)) {
            priceView = new SingleDropView(mContext, R.array.price_w_item, R.array.price_w_param);
            tabHeaders = Arrays.asList(headersShou);
        } else if ("10015002".equals(mType)) {
            priceView = new SingleDropView(mContext, R.array.price_item, R.array.price_param);
            tabHeaders = Arrays.asList(headersZu);
        }
        huXingView = new SingleDropView(mContext, R.array.huxing_item, R.array.huxing_param);
        mDoubleDropView = new DoubleDropView(mContext);
        mViewArray.add(mDoubleDropView);
        mViewArray.add(priceView);
        mViewArray.add(huXingView);
        // The more view receives the same s or r code that getHouseList sends as delType.
        moreView = new MoreView(mContext, mType.equals("10015001") ? "s" : "r");
        mViewArray.add(moreView);
        // Headers and views are passed as parallel lists, so their order fixes the tab indices
        // used by every title update below.
        mExpandTabView.setValue(tabHeaders, mViewArray);

        // The area filter writes three request keys but only one tag key. Picking 不限 removes all
        // three keys and greys tab 0 back to its default title.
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
        // A price choice stores the item's param value for the request and its display text for
        // the tag and tab title. 不限 removes both and restores the type-dependent title.
        priceView.setOnSelectListener((itemParam, itemText) -> {
            mExpandTabView.hideMenu();
            if ("不限".equals(itemText)) {
                mParams.remove("price");
                mFlowLayoutMap.remove("price");
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                mExpandTabView.setTitle("10015001".equals(mType) ? "价格" : "租金", 1);
            } else {
                mParams.put("price", itemParam);
                mFlowLayoutMap.put("price", itemText);
                mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 1);
                mExpandTabView.setTitle(itemText, 1);
            }
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            rvHouse.startRefresh();
        });
        // Same pattern as price, under the frame key, for tab 2.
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
            public void onMenuEnsure(SelectItemEntity areaItem,
                                     SelectItemEntity orientationItem,
                                     SelectItemEntity outlineStateItem,
                                     List<SelectItemEntity> tagList,
                                     String startFloor,
                                     String endFloor) {
                // Every more-tag is removed first, so grid tags that were deselected in the view
                // do not linger. Each criterion below then re-adds only what is still chosen.
                mExpandTabView.hideMenu();
                removeMoreTags();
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
                // One tag request value, built by moreView, covers both the state item and the
                // grid tags. Each grid tag still gets its own "tag"+text entry, so it can be
                // removed one at a time from the tag row. If only the state item is chosen,
                // tagList may be null, and the loop below then runs on null.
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
                // Floors are applied only as a pair. For example, 3 and 8 give the tag 3-8层, while
                // 3 and 21 give 3层以上. If either floor is empty, both request keys are dropped.
                if (!TextUtils.isEmpty(startFloor) && !TextUtils.isEmpty(endFloor)) {
                    mParams.put("lowFloor", startFloor);
                    mParams.put("highFloor", endFloor);
                    if (!endFloor.equals("21")) {
                        mFlowLayoutMap.put("floor", startFloor + "-" + endFloor + "层");
                    } else {
                        mFlowLayoutMap.put("floor", startFloor + "层以上");
                    }
                } else {
                    mParams.remove("lowFloor");
                    mParams.remove("highFloor");
                    mFlowLayoutMap.remove("floor");
                }
                // Any chosen criterion highlights tab 3. This check also looks at a single
                // non-empty floor, which the floor branch above ignores.
                if (areaItem != null ||
                        orientationItem != null ||
                        outlineStateItem != null ||
                        (tagList != null && tagList.size() > 0) ||
                        !TextUtils.isEmpty(startFloor) ||
                        !TextUtils.isEmpty(endFloor)) {
                    mExpandTabView.setTitleColor(getResources().getColor(R.color.colorAccent), 3);
                    isMoreViewClear = false;
                }
                // A confirm after a clear, with nothing chosen, greys the "more" tab; the "more"
                // tags were removed above, while the area, price and layout tags stay.
                if (isMoreViewClear) {
                    mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
                }
                mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                rvHouse.startRefresh();
            }

            @Override
            public void onMenuClear() {
                // Only records the clear. The request parameters and tags change on the next
                // confirm.
                isMoreViewClear = true;
            }
        });
        // The adapter holds the same map instance, so each notifyDataChanged after a map edit
        // redraws the row from its current content.
        mMenuTagFlowLayout.setAdapter(new TagAdapter<String>(mFlowLayoutMap) {
            @Override
            public View getView(FlowLayout parent, String key, String value) {
                TextView tvTag = (TextView) LayoutInflater.from(mContext).
                        inflate(R.layout.menu_sort_tag, mMenuTagFlowLayout, false);
                tvTag.setText(value);
                return tvTag;
            }
        });
        // Clicking a tag undoes that one filter in three places: the request keys, the view's
        // selection and, where there is one, the tab title. The tag's own entry is removed after
        // the switch.
        mMenuTagFlowLayout.setOnTagClickListener((view, key, parent) -> {
            // Grid tags and the state item both start with "tag". The view is told which text to
            // unselect, and the combined tag parameter is then rebuilt from what remains selected.
            if (key.startsWith("tag")) {
                moreView.setGridTagUnselect(mFlowLayoutMap.get(key));
                mParams.put("tag", moreView.getTagParam());
            } else {
                // The search case drops every key that onActivityResult can set, along with two
                // further keys.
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
                        mExpandTabView.setTitle("10015001".equals(mType) ? "价格" : "租金", 1);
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
            // Tab 3 turns grey once no more-view parameter is left. For example, removing the only
            // floor tag leaves no square, orientation, floor or tag key, so the tab greys.
            if (!mParams.containsKey("square") &&
                    !mParams.containsKey("orientation") &&
                    !mParams.containsKey("lowFloor") &&
                    !mParams.containsKey("highFloor") &&
                    mParams.get("tag") == null) {
                mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 3);
            }
            // Removed after the switch because the tag branch above still needs to read this key's
            // text.
            mFlowLayoutMap.remove(key);
            mMenuTagFlowLayout.getAdapter().notifyDataChanged();
            rvHouse.startRefresh();
            return true;
        });

        // Resets all four tabs and their views, then empties both maps. mParams is cleared
        // completely, search keys included, before the list reloads.
        RxView.clicks(mTvClearTags)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 0);
                        mExpandTabView.setTitle("区域", 0);
                        mDoubleDropView.setDefaultSelect();

                        mExpandTabView.setTitleColor(getResources().getColor(R.color.text_gray), 1);
                        mExpandTabView.setTitle("10015001".equals(mType) ? "价格" : "租金", 1);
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

    /**
     * 移除更多筛选的标签
     */
    private void removeMoreTags() {
        // Uses the iterator's remove, because removing through the map while iterating its key set
        // would throw ConcurrentModificationException.
        Iterator<String> it = mFlowLayoutMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // The search tag and the area, price and layout tags are kept. Only the keys written
            // by the more view's confirm are removed.
            if (key.startsWith("tag") || "square".equals(key) || "orientation".equals(key) || "floor".equals(key))
                it.remove();
        }
    }

    /**
     * 为番单添加多个户后的处理
     */
    private void addHouse() {
        // Copies the fields the receiver needs from each selected row: del code, id, address as
        // the name, image URL and building name. fromIterable runs synchronously here, so the list
        // is complete before it is posted.
        List<HouseDanItemVO> list = new ArrayList<>();
        Flowable.fromIterable(listSelect)
                .compose(this.<HouseListVO.HouseItemVO>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo -> {
                    HouseDanItemVO danItemVO = new HouseDanItemVO();
                    danItemVO.setHouseDelcode(vo.getHouseDelCode());
                    danItemVO.setHouseId(vo.getHouseId());

                    danItemVO.setName(vo.getAddr());
                    danItemVO.setImg(vo.getImgurl());
                    danItemVO.setBuildingNo(vo.getBuildingName());
                    list.add(danItemVO);
                });
        // The event carries the selected houses to whichever screen listens for
        // SelectSecDaikanHouEvent. Finishing right afterwards closes the picker.
        RxBus.getDefault().post(new SelectSecDaikanHouEvent(list));
        getActivity().finish();
    }

    private void getHouseList() {

        // A refresh always restarts at page 1. A load-more moves to the next page before the
        // request is sent, and a failed load-more moves the counter back.
        if (isRefresh) {
            page = 1;
            refreshSeq++;
        } else
            page++;
        // The flag and the sequence are copied into finals, because isRefresh and refreshSeq may
        // change before the reply arrives. The reply handlers must judge the request by the values
        // it was sent with.
        final boolean refresh = isRefresh;
        final int seq = refreshSeq;
        // Page size 10 matches the full-page test in the success handler. A load-more reply with
        // fewer than 10 houses ends paging.
        mParams.put("pageSize", "10");
        mParams.put("listType", "NEAR_BY");
        mParams.put("delType", mType.equals("10015001") ? "s" : "r");
        mParams.put("page", String.valueOf(page));
        // Search results store empty strings for missing fields. They are dropped here, so the
        // request sends only fields that have values.
        removeMapNullValue(mParams);//清空map中值为空字符串的字段
        ApiRequest.getHouseList(mParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(houseListVO -> {
                    // Load-more does not bump refreshSeq, so a load-more reply arriving after a
                    // newer refresh is dropped as well. For example, a refresh sent with seq 4 is
                    // followed by another refresh (seq 5), and then the seq-4 reply is ignored.
                    if (seq != refreshSeq)
                        return;
                    // The total record count is shown for every accepted reply, on refreshes and
                    // load-mores alike.
                    ToastUtil.showTop(mActivity, rvHouse, "共" + houseListVO.getRecords() + "套");

                    if (refresh) {
                        // An empty first page also shows the empty state, but the adapter is still
                        // given the empty list, so old rows are cleared.
                        if (houseListVO.getHouses().size() == 0)
                            rvHouse.refreshEmpty();
                        mAdapter.setNewData(houseListVO.getHouses());
                        // A first page shorter than a full page turns off load-more at once.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        rvHouse.refreshComplete();
                    } else {
                        if (houseListVO.getHouses().size() < 10) {
                            rvHouse.loadMoreEnd();
                        } else {
                            rvHouse.loadMoreComplete();
                        }
                        mAdapter.addData(houseListVO.getHouses());
                    }
                }, throwable -> {
                    // The isRefresh flag captured when the request was sent decides which failure
                    // state the list shows. A reply from before a later refresh is ignored.
                    if (seq != refreshSeq)
                        return;
                    if (refresh)
                        rvHouse.refreshFail();
                    else {
                        // Stepping the counter back makes the next load-more ask for the same page
                        // again. For example, page 3 fails, page returns to 2, and the retry
                        // requests 3.
                        page--;
                        rvHouse.loadMoreFail();
                    }
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * 清空map中值为空的字段
     */
    private void removeMapNullValue(Map m) {
        // Removes through the entry iterator, because removing through the map while iterating
        // would throw. The raw Map lets both null and empty-string values be tested by equals.
        Set<Map.Entry> mapEntries = m.entrySet();
        Iterator<Map.Entry> it = mapEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            if (entry.getValue() == null || entry.getValue().equals("")) {
                it.remove();
            }
        }
    }


    /**
     * The request code 206 must match the case in onActivityResult.
     */
    public void startSearch() {
        Intent intent = new Intent(getActivity(), SearchHouseActivity.class);
        startActivityForResult(intent, 206);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled search leaves the filters as they were.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 206:
                    String donghao = data.getStringExtra("donghao");
                    String shihao = data.getStringExtra("shiHao");
                    String phone = data.getStringExtra("phone");
                    String houseName = data.getStringExtra("houseName");
                    String houseDelCode = data.getStringExtra("houseDelCode");
                    // searchId and searchType are kept only when a house name came back, otherwise
                    // they are set to empty strings. Empty values are stripped later by
                    // removeMapNullValue.
                    mParams.put("houdelCode", !TextUtils.isEmpty(houseDelCode) ? houseDelCode : "");
                    mParams.put("searchId", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchId") : "");
                    mParams.put("searchType", !TextUtils.isEmpty(houseName) ? data.getStringExtra("searchType") : "");
                    mParams.put("buildingName", donghao);
                    mParams.put("roomNo", shihao);
                    mParams.put("findownerphone", phone);
                    rvHouse.showRefreshing();
                    // The old search tag is removed before the new text is built, so a search that
                    // returns no fields leaves no search tag behind.
                    mFlowLayoutMap.remove("search");
                    mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(houseName) ||
                            !TextUtils.isEmpty(donghao) ||
                            !TextUtils.isEmpty(shihao) ||
                            !TextUtils.isEmpty(phone) ||
                            !TextUtils.isEmpty(houseDelCode)) {//有搜索时才添加标签
                        // Each present field is joined with "-" unless every earlier field is
                        // empty. For example, name A with building 3 gives A-3栋. Room 101 alone
                        // gives 101室. Phone and del code are added the same way.
                        if (!TextUtils.isEmpty(houseName))
                            sb.append(houseName);
                        if (!TextUtils.isEmpty(donghao))
                            if (TextUtils.isEmpty(houseName))
                                sb.append(donghao + "栋");
                            else
                                sb.append("-").append(donghao + "栋");
                        if (!TextUtils.isEmpty(shihao))
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao))
                                sb.append(shihao + "室");
                            else
                                sb.append("-").append(shihao + "室");
                        if (!TextUtils.isEmpty(phone))
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao) && TextUtils.isEmpty(shihao))
                                sb.append(phone);
                            else
                                sb.append("-").append(phone);
                        if (!TextUtils.isEmpty(houseDelCode))
                            if (TextUtils.isEmpty(houseName) && TextUtils.isEmpty(donghao) && TextUtils.isEmpty(shihao) && TextUtils.isEmpty(phone))
                                sb.append(houseDelCode);
                            else
                                sb.append("-").append(houseDelCode);
                        mFlowLayoutMap.put("search", sb.toString());
                        mMenuTagFlowLayout.getAdapter().notifyDataChanged();
                    }
                    // The reload runs 1000 ms later on a timer bound to DESTROY, so it does not
                    // run if the fragment is destroyed first. It forces refresh mode and page 1
                    // itself instead of going through startRefresh.
                    Flowable.timer(1000, TimeUnit.MILLISECONDS)
                            .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxUtil.<Long>scheduleTnansform())
                            .subscribe(aLong -> {
                                isRefresh = true;
                                page = 1;
                                getHouseList();
                                // The clear link is shown or hidden here too, because this path
                                // does not go through onRefresh, which also sets it.
                                if (mFlowLayoutMap.size() != 0)
                                    mTvClearTags.setVisibility(View.VISIBLE);
                                else
                                    mTvClearTags.setVisibility(View.GONE);
                            });
                    break;
            }
        }

    }
}
