/*
 * Lets the user pick one customer from a paged, searchable list and submit it as a house bill for
 * the house named in the intent. Pull-to-refresh and load-more set page and isRefresh, then call
 * getCustomerList, which queries through the presenter. The presenter answers with setCustomerList
 * or showError, and both read isRefresh to choose between replacing and appending. Search keywords
 * arrive as SearchEvent posts on RxBus. Row taps keep one checked customer in listSelect, and the
 * confirm button sends it through addHouseDan.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.events.SearchEvent;
import com.calbero.agency.model.request.AddHouseDanRequest;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.presenter.CustomerListPresenter;
import com.calbero.agency.presenter.contract.CustomerListContract;
import com.calbero.agency.ui.adapter.FangDanCustomerAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HouseAddFangDanActivity extends BaseActivity<CustomerListPresenter> implements CustomerListContract.View {

    @BindView(R.id.rv_house_addfangdan)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_house_add_fangdan_sure)
    TextView mTvNumSure;
    private FangDanCustomerAdapter mAdapter;
    private ImageView mIvSearch;
    /**
     * Refilled with exactly one item each time a row becomes checked; unchecking leaves it
     * untouched but disables the confirm button.
     */
    private List<CustomerItemVO> listSelect;
    /**
     * True for a first-page load and false for a load-more; it is set before each request and read
     * when the response or the error arrives.
     */
    private boolean isRefresh;
    /**
     * Page number sent to the server, starting at 1; it is incremented on load-more and
     * decremented again if that load fails.
     */
    private int page;
    /**
     * searchContent and searchType are null when no filter is active; a refresh clears both and a
     * search event sets both.
     */
    private String searchContent;
    private String searchType;
    private String mHouseDelCode;
    private String mHouseId;
    private String mDealType;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "选择客户");
        ImageView ivBack = ComToolBar.setleftImg(mContext, R.drawable.back);
        // Kept as a field because getCustomerList disables it for each request and both presenter
        // callbacks enable it again, so it must be set before the first load.
        mIvSearch = ComToolBar.setRightImg(mContext, R.drawable.search_dark);
        RxView.clicks(ivBack).subscribe(o -> finish());
        RxView.clicks(mIvSearch).subscribe(o -> {
            Intent intent = new Intent(mContext, CustomerSearchActivity.class);
            // The action matches the type that the SearchEvent filter below accepts.
            intent.setAction("TYPE_MY_CUSTOMER");
            startActivity(intent);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_house_add_fangdan;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        Intent intent = getIntent();
        mHouseDelCode = intent.getStringExtra("houseDelCode");
        mHouseId = intent.getStringExtra("houseId");
        mDealType = intent.getStringExtra("dealType");

        // Starts with no data, and the first refresh fills it.
        mAdapter = new FangDanCustomerAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                // A pull-to-refresh drops any active search, so the unfiltered list comes back.
                searchType = null;
                searchContent = null;
                getCustomerList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // page goes up before the request; showError brings it back down if the load
                // fails, so a retry asks for the same page.
                page++;
                getCustomerList();
            }
        });

        mRecyclerView.startRefresh();

        RxBus.getDefault()
                .toFlowable(SearchEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType().equals("TYPE_MY_CUSTOMER"))
                .subscribe(event -> {
                    searchContent = event.getKeywords();
                    // Keywords that RegexUtils.isNum accepts are searched as "character", and
                    // anything else as "text".
                    if (RegexUtils.isNum(searchContent)) {
                        searchType = "character";
                    } else {
                        searchType = "text";
                    }

                    // A search always restarts at page 1 and replaces the list rather than
                    // appending to it.
                    isRefresh = true;
                    page = 1;
                    mRecyclerView.showRefreshing();
                    getCustomerList();
                });

        listSelect = new ArrayList<>();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CustomerItemVO item = (CustomerItemVO) adapter.getItem(position);
                // Read before the loop clears every row, so tapping the checked row unchecks it
                // and tapping any other row leaves only that one checked.
                boolean checked = item.isChecked();

                for (CustomerItemVO itemVO : mAdapter.getData()) {
                    itemVO.setChecked(false);
                }

                item.setChecked(!checked);
                mAdapter.notifyDataSetChanged();

                // The confirm button is enabled only while a row is checked.
                if (!item.isChecked()) {
                    mTvNumSure.setBackgroundColor(getResources().getColor(R.color.gray));
                    mTvNumSure.setText("确定");
                    mTvNumSure.setEnabled(false);
                } else {
                    listSelect.clear();
                    listSelect.add(item);

                    mTvNumSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    mTvNumSure.setText("确定");
                    mTvNumSure.setEnabled(true);
                }
            }
        });

        // throttleFirst drops further taps within 1000 ms of an accepted one, so a quick double
        // tap sends a single request.
        RxView.clicks(mTvNumSure)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> addHouseDan());
    }

    private void addHouseDan() {
        AddHouseDanRequest params = new AddHouseDanRequest();
        List<AddHouseDanRequest.THmHouseBill> list = new ArrayList<>();
        // Builds one bill per selected customer from this house's id, delegation code and deal
        // type. Flowable.fromIterable with no scheduler emits synchronously on subscribe, so list
        // is complete before it is set on params.
        Flowable.fromIterable(listSelect)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(customerItemVO -> {
                    AddHouseDanRequest.THmHouseBill thm = new AddHouseDanRequest.THmHouseBill();
                    thm.setHouseId(mHouseId);
                    thm.setHouseDelcode(mHouseDelCode);
                    thm.setCustCode(customerItemVO.getCustCode());
                    thm.setDelegationType(mDealType);
                    list.add(thm);
                });

        params.settHmHouseBillList(list);

        // The loading dialog is closed in both the success callback and the error callback.
        showLoading(false);
        ApiRequest.addHouseDan(params)
                .subscribe(commonResult2DTO -> {
                            dismissLaoding();
                            ToastUtil.shortShow(commonResult2DTO.getMessage());
                            // The server message is shown either way; the screen closes only when
                            // isSuccess is true.
                            if(commonResult2DTO.isSuccess()){
                                finish();
                            }
                        },
                        throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
    }

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter();
    }

    /**
     * 分页查询客户列表
     */
    private void getCustomerList() {
        mIvSearch.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("type", "custRole");
        // Null filters are left out of the map entirely, not sent as empty values.
        if (searchContent != null) {
            params.put("searchContent", searchContent);
        }
        if (searchType != null) {
            params.put("searchType", searchType);
        }
        // The page size of 10 must match the 10 that setCustomerList uses to detect the last page.
        params.put("pageSize", "10");
        params.put("page", String.valueOf(page));

        mPresenter.getCustomerList(params);
    }

    @Override
    public void showError() {
        mIvSearch.setEnabled(true);
        // On a failed refresh the old rows stay and the confirm button is reset to disabled.
        if (isRefresh) {
            mRecyclerView.refreshFail();
            mTvNumSure.setBackgroundColor(getResources().getColor(R.color.gray));
            mTvNumSure.setText("确定");
            mTvNumSure.setEnabled(false);
        } else {
            // Undoes the increment from onLoadMore.
            page--;
            mRecyclerView.loadMoreFail();
        }
    }

    @Override
    public void setCustomerList(CustomerListVO vo) {
        mIvSearch.setEnabled(true);
        if (isRefresh) {
            // The total count is shown only for a first-page load.
            ToastUtil.showTop(mContext, mRecyclerView, "共" + vo.getTotal() + "个");
            if (vo.getCustomerList().size() == 0) {
                mRecyclerView.refreshEmpty();
            }
            // Replacing the data drops the previously selected row from view, which is why the
            // confirm button is disabled again below.
            mAdapter.setNewData(vo.getCustomerList());
            mAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.refreshComplete();
            mTvNumSure.setBackgroundColor(getResources().getColor(R.color.gray));
            mTvNumSure.setText("确定");
            mTvNumSure.setEnabled(false);

        } else {
            // A page shorter than 10 rows means there is nothing more: 7 rows ends loading, while
            // exactly 10 rows allows another load-more even if that one comes back empty.
            if (vo.getCustomerList().size() < 10) {//pageSize
                mRecyclerView.loadMoreEnd();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            mAdapter.addData(vo.getCustomerList());
        }
    }
}
