/*
 * Shows a paged list of public customers for a scope picked from a drop-down on the title, with
 * search and a way to open each customer's details. initEventAndData wires up the title, the
 * search button, the swipe list and two RxBus subscriptions. Every load goes through
 * getCustomerList, which builds the request from the title text, the search fields and the page
 * counter, then hands it to the presenter. The presenter answers through setCustomerList or
 * showError, and both read isRefreshRequest and page, so those fields must describe the latest
 * request. Tapping a row fetches that customer's details from ApiRequest and opens
 * CustomerDetailActivity with the result.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SearchEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.presenter.PublicCusListPresenter;
import com.calbero.agency.presenter.contract.PublicCusListContract;
import com.calbero.agency.ui.adapter.PublicCustomerAdapter;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.google.common.collect.ImmutableBiMap;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PublicCusListActivity extends BaseActivity<PublicCusListPresenter> implements PublicCusListContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_customer)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_customer_search)
    TextView tvSearch;
    /**
     * Built the first time the title is tapped, then reused for every later tap.
     */
    private PopupWindow popupWindow;
    /**
     * searchType and searchContent are set from a SearchEvent and cleared by a pull-to-refresh.
     * While they are null they are left out of the request.
     */
    private String searchType;
    private String searchContent;
    private PublicCustomerAdapter mAdapter;
    /**
     * Page number of the last request: set to 1 on refresh, raised before each load-more and
     * lowered again when a load-more fails.
     */
    private int page;
    //用于区分是刷新还是加载更多
    private boolean isRefreshRequest;

    //使用BiMap映射显示名称和参数
    ImmutableBiMap<String, String> mBiMap = ImmutableBiMap.of("店组公客", "grouppublic", "片区公客", "areapublic", "小战区公客", "swzpublic", "战区公客", "wzpublic", "公客", "bigpublic");
    private NoticeView mNoticeView;

    @Override
    protected int getLayout() {
        return R.layout.act_public_customer_list;
    }

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // A missing job code falls back to "JWYGW", so those users also get the selectable
        // store-group scope.
        switch (SPUtils.getString(SPUtils.JOBCODE, "JWYGW")) {
            case "JWYGW":
            case "JFHJL":
                tvTitle.setText("店组公客");
                break;
            // Any other job code is fixed to "公客", which maps to "bigpublic". Removing the arrow
            // and disabling the title keeps the popup from ever opening.
            default:
                tvTitle.setText("公客");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvTitle.setEnabled(false);
                break;
        }

        // Both click streams are disposed on DESTROY, so they stop firing once the activity is
        // gone.
        RxView.clicks(tvTitle)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> showPopupwindow());
        RxView.clicks(tvSearch)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    Intent intent = new Intent(PublicCusListActivity.this, CustomerSearchActivity.class);
                    // The search screen gets this action and sends back a SearchEvent of the same
                    // type, which the filter below matches.
                    intent.setAction("TYPE_PUBLIC_CUSTOMER");
                    startActivity(intent);
                });
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh drops any active search and reloads the whole scope.
                searchContent = null;
                searchType = null;
                getCustomerList(true);
            }

            @Override
            public void onLoadMore() {

                // Load-more keeps the search fields, so later pages match the same search.
                getCustomerList(false);
            }
        });
        mAdapter = new PublicCustomerAdapter(new ArrayList<>());
        // Passes the tapped row's custCode and copy flag on to the detail request.
        mAdapter.setOnItemClickListener((adapter, view, position) -> getCustomer(((CustomerItemVO) adapter.getItem(position)).getCustCode(),((CustomerItemVO)adapter.getItem(position)).isCopy()));
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load once the adapter is attached.
        mRecyclerView.startRefresh();
        //注册搜索传值事件，刷新列表
        RxBus.getDefault().toFlowable(SearchEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(searchEvent -> searchEvent.getType().equals("TYPE_PUBLIC_CUSTOMER"))
                .subscribe(searchEvent -> {
                    searchContent = searchEvent.getKeywords();
                    // Keywords that RegexUtils.isNum accepts are sent as a "character" search, and
                    // anything else as a "text" search.
                    if (RegexUtils.isNum(searchContent)) {
                        searchType = "character";
                    } else {
                        searchType = "text";
                    }
                    // Calls getCustomerList directly, not onRefresh, so the search fields just set
                    // are kept while paging restarts at 1.
                    getCustomerList(true);
                });
        //收到相关刷新事件时重新加载列表
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(refreshEvent -> refreshEvent.getType() == 7 || refreshEvent.getType() == 19 || refreshEvent.getType() == 24)
                .subscribe(refreshEvent -> {
                    mRecyclerView.startRefresh();
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mNoticeView may still be null here, so it is dismissed only when present.
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }

    @Override
    protected PublicCusListPresenter createPresenter() {
        return new PublicCusListPresenter();
    }

    private void getCustomerList(boolean isRefresh) {
        // Stored so that showError, which receives no arguments, knows whether to fail the refresh
        // or the load-more.
        isRefreshRequest = isRefresh;
        Map<String, String> params = new HashMap<>();
        // The type is the map value for the exact title text. For example, "片区公客" sends
        // "areapublic", so a title that matches no key sends null.
        params.put("type", mBiMap.get(tvTitle.getText().toString()));
        if (searchContent != null) {
            params.put("searchContent", searchContent);
        }
        if (searchType != null) {
            params.put("searchType", searchType);
        }
        // Must match the page-size check of 10 in setCustomerList, which is how the last page is
        // detected.
        params.put("pageSize", "10");
        // For example, a refresh sends page 1, and two load-mores after it send 2 and then 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        params.put("page", String.valueOf(page));
        mPresenter.getCustomerList(isRefresh, params);
    }

    private void getCustomer(String custCode,boolean isRemoveCopy) {
        // The loading indicator is dismissed on both the success and the error path.
        showLoading(false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("type", "custPublic");//公客
        ApiRequest.getCustomerDetail(map)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {
                    dismissLaoding();
                    // A reply the server marks as unsuccessful shows its message. Transport errors
                    // are turned into text by ErrorHanding instead.
                    if (vo.isSuccess()) {
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        intent.setAction("ACTION_CUSTOMER_PUBLIC");
                        intent.putExtra("custCode", vo.getCustCode());
                        // The copy flag from the tapped row goes along with the fetched detail
                        // object.
                        intent.putExtra("copy",isRemoveCopy);
                        intent.putExtra("vo", vo);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void showPopupwindow() {

        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            ListView listView = (ListView) LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_list, null);
            List<SelectItemEntity> list = new ArrayList<>();
            // The loop stops at size() - 1, so only the first four scopes are offered and the
            // "公客"/"bigpublic" pair never appears. keySet and values list in the same order, so
            // index i pairs a name with its code.
            for (int i = 0; i < mBiMap.size() - 1; i++) {
                SelectItemEntity entity = new SelectItemEntity();
                entity.setText(mBiMap.keySet().asList().get(i));
                entity.setCode(mBiMap.values().asList().get(i));
                // The entry matching the current title is marked so it is drawn in the accent
                // colour.
                if (entity.getText().equals(tvTitle.getText())) {
                    entity.setSelected(true);
                }
                list.add(entity);
            }
            listView.setAdapter(new CommonAdapter<SelectItemEntity>(mContext, R.layout.item_popup_list, list) {
                @Override
                protected void convert(ViewHolder holder, SelectItemEntity selectItemEntity, int position) {
                    TextView tv = holder.getView(R.id.tv_item);
                    tv.setText(selectItemEntity.getText());
                    if (selectItemEntity.isSelected()) {
                        tv.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
            });
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Clears every flag before marking the tapped entry, so at most one entry is
                // selected.
                Flowable.fromIterable(list)
                        .forEach(entity -> entity.setSelected(false));
                list.get(position).setSelected(true);
                // Changing the title is enough to change the scope, because getCustomerList reads
                // the request type from the title text.
                tvTitle.setText(list.get(position).getText());
                mRecyclerView.startRefresh();
                popupWindow.dismiss();
            });
            popupWindow.setContentView(listView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(3.0f);
            }

            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_stroke_gray_corner2));
            // Outside-touchable plus focusable lets a tap outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            //设置弹窗显示大小
            popupWindow.setWidth(SizeUtils.dp2px(this, 150));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The x offset centres the popup under the title. For example, a 400px title and a 300px
        // popup give an offset of 50.
        popupWindow.showAsDropDown(tvTitle, (tvTitle.getWidth() - popupWindow.getWidth()) / 2, 0);
        // The arrow points up while the popup is open. The dismiss listener below turns it back
        // down.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_drop_up), null);
        popupWindow.setOnDismissListener(() -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_drop_down), null));
    }


    @Override
    public void showError() {
        if (isRefreshRequest) {
            mRecyclerView.refreshFail();
        } else {
            // Undoes the increment so the next load-more asks for the same page again. For
            // example, if page 3 fails, page drops to 2 and the retry asks for 3.
            page--;
            mRecyclerView.loadMoreFail();
        }
    }

    @Override
    public void setCustomerList(boolean isRefresh, CustomerListVO vo) {
        if (isRefresh) {
            // Each refresh shows the server's total count as a toast at the top of the list.
            ToastUtil.showTop(mContext, mRecyclerView, "共" + vo.getTotal() + "个");
            if (vo.getCustomerList().size() == 0) {
                // The empty state is shown, but the adapter is still reset below with the empty
                // list.
                mRecyclerView.refreshEmpty();
            }
            mAdapter.setNewData(vo.getCustomerList());
            mAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.refreshComplete();
        } else {
            // Fewer than 10 rows means the server has no more pages, so loading more is ended.
            if (vo.getCustomerList().size() < 10) {
                mRecyclerView.loadMoreEnd();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            // A load-more appends its rows, while a refresh replaces them all.
            mAdapter.addData(vo.getCustomerList());
        }
    }
}
