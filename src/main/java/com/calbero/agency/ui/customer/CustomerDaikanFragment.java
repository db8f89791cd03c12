/*
 * Shows the viewing records of the customer whose code is in the host activity's intent, twenty
 * per page, with a bottom-dialog filter that narrows them by viewing type. The list callbacks set
 * isRefresh. getCustomerDaikan turns that into a page number and sends the request, with the
 * current filter code, through CustomerDaikanPresenter. setCustomerDaikan or showError then
 * applies the outcome. filterSelected is shared by the dialog's row highlighting, its click
 * handler and every request, so choosing a row changes it before startRefresh is called.
 */
package com.calbero.agency.ui.customer;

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
import com.calbero.agency.model.vo.CustomerDaikanItemVO;
import com.calbero.agency.model.vo.CustomerDaikanListVO;
import com.calbero.agency.presenter.CustomerDaikanPresenter;
import com.calbero.agency.presenter.contract.CustomerDaikanContract;
import com.calbero.agency.ui.adapter.CustomerDaikanAdapter;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDaikanFragment extends BaseFragment<CustomerDaikanPresenter> implements CustomerDaikanContract.View {


    @BindView(R.id.rv_customer_daikan)
    SwipeRecyclerView rvCustomerDaikan;
    @BindView(R.id.tv_customer_filter)
    TextView tvFilter;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String custCode;
    private String filterSelected = "";
    private int page;
    private boolean isRefresh = true;

    private CustomerDaikanAdapter mAdapter;
    private CustomDialog mDialog;
    private NoticeView mNoticeView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_daikan;
    }

    /**
     * Takes no arguments. initEventAndData reads the customer code from the host activity's
     * intent, so the host must supply a "custCode" extra.
     */
    public static CustomerDaikanFragment getInstance() {
        CustomerDaikanFragment fragment = new CustomerDaikanFragment();
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        custCode = getActivity().getIntent().getStringExtra("custCode");
        rvCustomerDaikan.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // isEmpty is also true for null, so this makes sure lookType is sent as an empty
                // string rather than null.
                if (TextUtils.isEmpty(filterSelected)) {
                    filterSelected = "";
                }
                getCustomerDaikan();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getCustomerDaikan();
            }
        });
        mAdapter = new CustomerDaikanAdapter(getActivity());
        rvCustomerDaikan.setAdapter(mAdapter);


        // The labels read "show all", "only first-hand viewings" and "only second-hand viewings".
        // Their order must match the positions handled in the click listener below.
        ArrayList<String> sortDatas = new ArrayList<>();
        sortDatas.add("显示全部");
        sortDatas.add("仅显示一手带看");
        sortDatas.add("仅显示二手带看");

        // Starts with no filter: the request sends an empty lookType, and the dialog highlights
        // the first row.
        filterSelected = "";
        ListView listView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
        listView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_sort, sortDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView tv = viewHolder.getView(R.id.tv_sort_item);
                tv.setText(item);
                // Maps the stored code back to a label to choose the highlighted row: "" gives the
                // first label, "20074002" the second, and any other value the third.
                if (item.equals(filterSelected.equals("") ? "显示全部" : filterSelected.equals("20074002") ? "仅显示一手带看" : "仅显示二手带看")) {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_black));
                }
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            filterSelected = sortDatas.get(position);
            // Position 0 clears the filter, position 1 selects "20074002" and position 2 selects
            // "20074001", replacing the label assigned just above.
            switch (position) {
                case 0:
                    filterSelected = "";
                    break;
                case 1:
                    filterSelected = "20074002";
                    break;
                case 2:
                    filterSelected = "20074001";
                    break;
            }
            mDialog.dismiss();
            rvCustomerDaikan.startRefresh();
        });
        // The dialog is built on the first tap and reused after that, always wrapping the same
        // ListView. This subscription lasts until the fragment itself is destroyed, not just its
        // view.
        RxView.clicks(tvFilter)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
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
        rvCustomerDaikan.startRefresh();
        // Refresh events of type 21 reload the list until the fragment's view is destroyed.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(event -> event.getType() == 21)
                .subscribe(event -> rvCustomerDaikan.startRefresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }

    @Override
    protected CustomerDaikanPresenter createPresenter() {
        return new CustomerDaikanPresenter();
    }

    private void getCustomerDaikan() {
        // A failed load-more steps page back in showError, so a retry asks for the same page.
        if (isRefresh) {
            page = 1;
        } else {
            // A refresh resets the page to 1. Otherwise the page advances by one, for example from
            // 2 to 3 on the second load-more.
            page++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("page", String.valueOf(page));
        // Keep this 20 in step with the short-page check in setCustomerDaikan.
        map.put("pageSize", "20");
        map.put("lookType", filterSelected);
        mPresenter.getCustomerDaikan(map);

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void showError() {
        if (isRefresh) {
            rvCustomerDaikan.refreshFail();
        } else {
            page--;
            rvCustomerDaikan.loadMoreFail();
        }
    }

    @Override
    public void setCustomerDaikan(CustomerDaikanListVO vo) {
        tvFilter.setVisibility(View.VISIBLE);
        List<CustomerDaikanItemVO> vos = vo.getVOS();
        if (isRefresh) {
            // The total is written only while the counter still reads "0". So if a first load
            // reports 35, a later filtered refresh leaves 35 in place.
            if ("0".equals(tvCount.getText().toString())) {
                tvCount.setText("" + FormatUtils.str2int(vo.getCount()));
            }
            // Even with 0 items, setNewData still runs, which clears the rows left from the
            // previous filter.
            if (vos.size() == 0) {
                rvCustomerDaikan.refreshEmpty();
            }
            mAdapter.setNewData(vos);
            mAdapter.disableLoadMoreIfNotFullPage();
            rvCustomerDaikan.refreshComplete();
        } else {
            // Fewer than 20 items marks the last page. Exactly 20 allows one more request, which
            // ends loading when it returns nothing.
            if (vos.size() < 20) {
                rvCustomerDaikan.loadMoreEnd();
            } else {
                rvCustomerDaikan.loadMoreComplete();
            }
            mAdapter.addData(vos);
        }
    }

}
