/*
 * Shows a house search screen fed by two sources: with an empty box it lists this employee's
 * stored search history, and while the user types it asks the server for matching estates and
 * lists those instead. Tapping a row records it in the local history and hands it back to the
 * calling screen as the "searchHouse" extra with RESULT_OK. mEmpId, read once from preferences,
 * keys every history query and every saved item. The adapter's colour text and tag switch together
 * between history mode ("" and 0) and suggestion mode (the query and 1).
 */
package com.calbero.agency.ui.housesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CleanEditText;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源搜索结果页面
 */

public class SearchHouseResultActivity extends BaseActivity {


    @BindView(R.id.et_search)
    CleanEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_houses)
    RecyclerView rvHouse;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Empty string when no employee id is stored; history is read and written under this value.
     */
    private String mEmpId;
    private HouseSearchAdapter mAdapter;


    @Override
    protected int getLayout() {
        return R.layout.act_house_search_result;
    }

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Clearing sets the text to empty, which goes through the text-change path below and
        // restores the history list.
        etSearch.setOnClearListener(new CleanEditText.OnClearListener() {
            @Override
            public void onClear() {
                etSearch.setText("");
            }
        });
        mEmpId = SPUtils.getString(SPUtils.EMPID, "");
        rvHouse.setLayoutManager(new LinearLayoutManager(mContext));
        rvHouse.addItemDecoration(new LinearLayoutDecoration(mContext, RecyclerView.VERTICAL, R.drawable.shape_common_divider));
        rvHouse.setAdapter(mAdapter = new HouseSearchAdapter());
        mAdapter.setNewData(LitePalManager.queryHouseSearchAll(mEmpId));
        RxTextView.afterTextChangeEvents(etSearch).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                String editString = etSearch.getText().toString().trim();
                // The text is trimmed first, so a box holding only spaces shows history rather
                // than searching.
                if (TextUtils.isEmpty(editString)) {
                    mAdapter.setNewData(null);
                    mAdapter.notifyDataSetChanged();
                    tvNotice.setText("历史搜索");
                    mAdapter.setNewData(LitePalManager.queryHouseSearchAll(mEmpId));
                    mAdapter.setColorText("");
                    mAdapter.setTag(0);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Every text change fires a request with no debounce, so replies can arrive
                    // out of order; a reply for text no longer in the field is dropped.
                    searchHouse(editString);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EstateSearchItemDto item = mAdapter.getItem(position);
                // Saving history is best effort: an exception from it is caught and the tapped
                // item is still returned.
                try {
                    saveData(item);
                } catch (Exception e) {
                    goBack(item);
                }
                goBack(item);
            }
        });
        // Cancel closes without setting a result, so the caller receives no selected house.
        RxView.clicks(tvCancel).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    /**
     * Sends the typed text as the name filter and asks for page 1 with a page size of 20.
     */
    private void searchHouse(final String editString) {
        if (editString != null && editString.length() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("pageSize", "20");
            map.put("name", editString);
            // Bound to DESTROY so a reply arriving after the screen is gone is not delivered.
            ApiRequest.searchEstate(map)
                    .compose(this.<List<EstateSearchItemDto>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<List<EstateSearchItemDto>>() {
                        @Override
                        public void accept(List<EstateSearchItemDto> estateSearchDto) throws Exception {
                            if (!editString.equals(etSearch.getText().toString().trim())) {
                                return;
                            }
                            // A null or empty reply changes nothing, so the previous list and
                            // heading stay on screen.
                            if (estateSearchDto != null && estateSearchDto.size() > 0) {
                                for (EstateSearchItemDto item : estateSearchDto) {
                                    // Stamps each result with the employee id so that, if it is
                                    // tapped, saveData files it under this employee.
                                    item.setEmpId(mEmpId);
                                }
                                mAdapter.setColorText(editString);
                                mAdapter.setTag(1);
                                tvNotice.setText("联想结果");
                                mAdapter.setNewData(estateSearchDto);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        }
                    });
        }
    }

    /**
     * Returns the tapped estate to the caller in the "searchHouse" extra and closes;
     * EstateSearchItemDto must be a type an Intent can carry for putExtra to accept it.
     */
    private void goBack(EstateSearchItemDto item) {
        Intent data = new Intent();
        data.putExtra("searchHouse", item);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: this screen calls ApiRequest and LitePalManager directly.
        return null;
    }

    /**
     * Refreshes the time of an item already in history or adds it, then trims. With ten stored
     * entries a new item makes eleven, which is over 10, so the oldest is deleted and ten remain;
     * tapping an item already stored keeps the count unchanged.
     */
    private void saveData(EstateSearchItemDto item) {
        int count = LitePalManager.queryHouseSearchCountBySearchId(item);
        if (count > 0) {
            LitePalManager.updateHouseSearchUpdateTime(item);
        } else {
            LitePalManager.addHouseSearch(item);
        }
        if (LitePalManager.queryHouseSearchCountByEmpId(mEmpId) > 10) {
            LitePalManager.deleteHouseSearchOldest(mEmpId);
        }
    }
}
