/*
 * Shows a paged list of follow-up records for the customer whose custCode comes from the host
 * activity's intent, with a bottom dialog that filters by record type. Pull-to-refresh and
 * load-more both go through getCustomerGenjin, which uses isRefresh and page to build the request
 * for CustomerGenjinPresenter. The presenter answers through setCustomerDetail or showError, which
 * read the same isRefresh flag to decide whether to replace or append rows. Picking a filter, or
 * receiving a RefreshEvent of type 16, starts a refresh. Tapping a row's record icon opens
 * RecordListActivity for that row's time.
 */
package com.calbero.agency.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.CustomerGenjinItemVO;
import com.calbero.agency.model.vo.CustomerGenjinListVO;
import com.calbero.agency.presenter.CustomerGenjinPresenter;
import com.calbero.agency.presenter.contract.CustomerGenjinContract;
import com.calbero.agency.ui.activity.RecordListActivity;
import com.calbero.agency.ui.adapter.CustomerGenjinAdapter;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerGenjinFragment extends BaseFragment<CustomerGenjinPresenter> implements CustomerGenjinContract.View {

    @BindView(R.id.rv_customer_follow)
    SwipeRecyclerView rvCustomerFollow;
    @BindView(R.id.tv_customer_filter)
    TextView tvFilter;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String custCode;
    private CustomerGenjinAdapter mAdapter;

    /**
     * Last page requested: 1 after a refresh, raised by one on each load-more, and lowered again
     * when that load fails.
     */
    private int page;
    /**
     * Set by the swipe listener just before each request and read when the answer arrives, so the
     * replace-or-append choice follows the latest request.
     */
    private boolean isRefresh = true;
    /**
     * Label of the chosen filter. The first option in sortDatas stands for no filter and is sent
     * as an empty trackType.
     */
    private String filterSelected;
    private CustomDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_follow;
    }

    public static CustomerGenjinFragment getInstance() {
        CustomerGenjinFragment fragment = new CustomerGenjinFragment();
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        custCode = getActivity().getIntent().getStringExtra("custCode");

        rvCustomerFollow.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Makes sure the filter has a value before getCustomerGenjin calls equals on it.
                if (TextUtils.isEmpty(filterSelected)){
                    filterSelected = "全部";
                }
                getCustomerGenjin();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getCustomerGenjin();
            }
        });

        mAdapter = new CustomerGenjinAdapter();
        rvCustomerFollow.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_customer_genjin_record:
                        CustomerGenjinItemVO vo = mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), RecordListActivity.class);
                        intent.putExtra("custCode", custCode);
                        // pkid and custName come from static fields of CustomerDetailActivity, not
                        // from this row; only time is taken from the tapped item.
                        intent.putExtra("pkid", CustomerDetailActivity.pkid);
                        intent.putExtra("time", vo.getTime());
                        intent.putExtra("custName", CustomerDetailActivity.custName);
                        intent.setAction("ACTION_MYCUSTOMER");
                        startActivity(intent);
                        break;
                }
            }
        });

        //筛选
        ArrayList<String> sortDatas = new ArrayList<>();
        sortDatas.add("全部");
        sortDatas.add("带看回访");
        sortDatas.add("经理回访");
        sortDatas.add("信息补充");
        sortDatas.add("电话不通");
        sortDatas.add("客源带看");
        sortDatas.add("品控回访");
        filterSelected = sortDatas.get(0);
        // The list view is inflated once and reused as the dialog's content every time the dialog
        // opens. Its adapter reads filterSelected live to colour the current choice.
        ListView listView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
        listView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_sort, sortDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView tv = viewHolder.getView(R.id.tv_sort_item);
                tv.setText(item);
                if (item.equals(filterSelected)) {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_black));
                }
            }
        });
        // Choosing an option stores it, closes the dialog and starts a refresh, so results are
        // requested again with the new filter.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            filterSelected = sortDatas.get(position);
            mDialog.dismiss();
            rvCustomerFollow.startRefresh();
        });
        RxView.clicks(tvFilter)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    // The dialog is built on the first click and kept, so later clicks only show
                    // it again.
                    if (mDialog == null) {
                        mDialog = new CustomDialog.Builder(mContext)
                                .setNotitle(true)
                                .setCancelable(true)
                                .setContentView(listView)
                                .setBottomDialog(true)
                                .setWidth(App.SCREEN_WIDTH)
                                .create();
                    }
                    mDialog.show();
                });

        // Unlike the other subscriptions, this one ends at DESTROY_VIEW, together with the
        // rvCustomerFollow view it drives.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(event -> event.getType() == 16)
                .subscribe(event -> rvCustomerFollow.startRefresh());

        // Loads the first page as soon as the view is set up.
        rvCustomerFollow.startRefresh();
    }

    @Override
    protected CustomerGenjinPresenter createPresenter() {
        return new CustomerGenjinPresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Builds the request: page resets to 1 on refresh or advances by one on load-more, with 20
     * rows per page. Example: after pages 1 and 2 have loaded, a load-more sends page 3, and a
     * refresh sends page 1 again. A filter label missing from MapData.mapCusGenjinType puts null
     * into trackType.
     */
    private void getCustomerGenjin() {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("trackType", filterSelected.equals("全部") ? "" : MapData.mapCusGenjinType.get(filterSelected));
        mPresenter.getCustomerDetail(map);
    }

    @Override
    public void setCustomerDetail(CustomerGenjinListVO vo) {
        List<CustomerGenjinItemVO> vos = vo.getVOS();
        tvFilter.setVisibility(View.VISIBLE);
        // On refresh the count label changes only when the response carries a count, and the new
        // rows replace the list. An empty result also switches the view to its empty state.
        if (isRefresh) {
            if (vo.getCount() != null) {
                tvCount.setText(""+FormatUtils.str2int(vo.getCount()));
            }

            if (vos.size() == 0) { //空页面
                rvCustomerFollow.refreshEmpty();
            }
            mAdapter.setNewData(vos);
            mAdapter.disableLoadMoreIfNotFullPage();
            rvCustomerFollow.refreshComplete();
        } else {
            // A page shorter than the 20 rows requested means there is nothing more to load, so
            // load-more is ended; a full page lets it continue.
            if (vos.size() < 20) {
                rvCustomerFollow.loadMoreEnd();
            } else {
                rvCustomerFollow.loadMoreComplete();
            }
            mAdapter.addData(vos);
        }
    }

    @Override
    public void showError() {
        if (isRefresh) {
            rvCustomerFollow.refreshFail();
        } else {
            // A failed load-more rolls page back, so the next attempt asks for the same page. For
            // example, a failed request for page 3 leaves page at 2.
            page--;
            rvCustomerFollow.loadMoreFail();
        }
    }
}
