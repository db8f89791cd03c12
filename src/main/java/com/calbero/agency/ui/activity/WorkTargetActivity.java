/*
 * Shows workload targets as two three-column grids of ring progress items, one for listing targets
 * and one for customer targets, both filled from a single request. LoadingAndRetryManager wraps
 * the content area and switches between the empty, error and content states, and its refresh
 * callback is where the request is made. A bottom dialog lets the user pick today, this week or
 * this month. The choice is written into the shared mParams map and triggers a refresh, so the
 * chosen period carries over to every later reload. The period picker is wired up before the
 * manager starts the first load.
 */
package com.calbero.agency.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.model.entity.TargetSortEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.utils.loading.LoadingAndRetryManager;
import com.calbero.agency.utils.loading.OnLoadingAndRetryListener;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.RingProgressBar;
import com.calbero.agency.widgets.itemdecoration.GridLayoutDecoration;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkTargetActivity extends BaseActivity {

    @BindView(R.id.recyclerview_house_target)
    RecyclerView mRvHouseTarget;
    @BindView(R.id.recyclerview_cus_target)
    RecyclerView mRvCusTarget;
    @BindView(R.id.tv_choose_time)
    TextView mTvChooseTime;
    @BindView(R.id.rl_choose_time)
    RelativeLayout mRlChooseTime;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;


    /**
     * Created on the first tap of the period row and reused after that, so the single picker
     * RecyclerView is placed in only one dialog.
     */
    private Dialog mDialog;
    /**
     * Period options shown in the picker. The selected flag on each entry decides which row is
     * highlighted.
     */
    private List<TargetSortEntity> dates = new ArrayList<>();
    /**
     * Request parameters. The first load creates them with the week period, and the picker then
     * edits them in place, so each reload sends the latest chosen period.
     */
    private HashMap<String, String> mParams;
    private LoadingAndRetryManager mManager;
    private BaseQuickAdapter mHouseAdapter;
    private BaseQuickAdapter mCusAdapter;
    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "工作量指标");
        ImageView imageView = ComToolBar.setleftImg(mContext, R.drawable.back);
        RxView.clicks(imageView)
                .subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_work_target;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initPeriodSelect();
        // Three columns. The customer grid below uses the same layout and spacing.
        mRvHouseTarget.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvHouseTarget.setHasFixedSize(true);
        GridLayoutDecoration itemDecoration =
                new GridLayoutDecoration(SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 20), 3);
        mRvHouseTarget.addItemDecoration(itemDecoration);
        mHouseAdapter = new BaseQuickAdapter<WorkTargetDTO.RowsBean.ContentBean, BaseViewHolder>(R.layout.item_work_target) {
            @Override
            protected void convert(BaseViewHolder helper, WorkTargetDTO.RowsBean.ContentBean item) {
                helper.setText(R.id.tv_work_target_type, item.getName());
                int count = item.getAct();
                int totalCount = item.getPlan();
                helper.setText(R.id.tv_target_count, count + "");
                helper.setText(R.id.tv_target_total, totalCount + "");
                RingProgressBar progressBar = helper.getView(R.id.progress_house_work_target);
                // The float cast avoids integer division. For example, act 3 and plan 8 give 3 /
                // 8.0 = 0.375, times 100 is 37.5, truncated to 37, whereas int division would show
                // 0 for any act below plan. An act above plan gives a value over 100.
                progressBar.setProgress((int) ((count / (float) totalCount) * 100));
            }
        };
        mRvHouseTarget.setAdapter(mHouseAdapter);

        mRvCusTarget.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvCusTarget.setHasFixedSize(true);
        GridLayoutDecoration itemDecoration2 =
                new GridLayoutDecoration(SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 20), 3);
        mRvCusTarget.addItemDecoration(itemDecoration2);
        mCusAdapter = new BaseQuickAdapter<WorkTargetDTO.RowsBean.ContentBean, BaseViewHolder>(R.layout.item_work_target) {
            @Override
            protected void convert(BaseViewHolder helper, WorkTargetDTO.RowsBean.ContentBean item) {
                helper.setText(R.id.tv_work_target_type, item.getName());
                int count = item.getAct();
                int totalCount = item.getPlan();
                helper.setText(R.id.tv_target_count, count + "");
                helper.setText(R.id.tv_target_total, totalCount + "");
                RingProgressBar progressBar = helper.getView(R.id.progress_house_work_target);
                // The customer grid differs from the listing grid only in this orange ring colour;
                // the progress arithmetic is the same.
                progressBar.setRingProgressColor(Color.parseColor("#fc8922"));
                progressBar.setProgress((int) ((count / (float) totalCount) * 100));
            }
        };
        mRvCusTarget.setAdapter(mCusAdapter);

        // Every reload, both the first one and each one after a period change, goes through this
        // callback.
        mManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void onRefresh() {
                    initHouseAndCusData();
            }
        });
        mManager.startRefresh();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private void initHouseAndCusData() {
        // The defaults are set only once, so later calls keep whatever type the picker stored.
        if (mParams == null) {
            mParams = new HashMap<>();
            mParams.put("reqType", "targetDetail");
            mParams.put("type", "week");
        }
        ApiRequest.getWorkTarget(mParams)
                .subscribe(workTargetDTO -> {
                            // A null or empty rows list shows the empty state and leaves both
                            // adapters holding their previous data.
                            if(workTargetDTO.getRows() == null||workTargetDTO.getRows().size()==0) {
                                mManager.showEmpty();
                            }else {
                                mManager.showContent();
                                List<WorkTargetDTO.RowsBean> rows = workTargetDTO.getRows();
                                // Rows are routed by group name: the listing-target group feeds
                                // the first grid, the customer-target group feeds the second, and
                                // any other group is ignored. If a group is missing from the
                                // response, its grid keeps its old data; if a name repeats, the
                                // last row wins.
                                for (WorkTargetDTO.RowsBean row : rows) {
                                    if ("房源指标".equals(row.getGroupName())) {
                                        List<WorkTargetDTO.RowsBean.ContentBean> houseTargets = row.getContent();
                                        mHouseAdapter.setNewData(houseTargets);
                                    } else if ("客源指标".equals(row.getGroupName())) {
                                        List<WorkTargetDTO.RowsBean.ContentBean> cusTargets = row.getContent();
                                        mCusAdapter.setNewData(cusTargets);
                                    }
                                }
                            }
                        },
                        throwable -> {
                            // On failure the error state replaces the content, and the message
                            // from ErrorHanding is shown as a toast.
                            mManager.showError();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
    }

    private void initPeriodSelect() {
        dates.add(new TargetSortEntity("今天", "toDay"));
        dates.add(new TargetSortEntity("本周", "week"));
        dates.add(new TargetSortEntity("本月", "month"));
        // Inflated with no parent because it becomes the content of the bottom dialog that is
        // built on the first click.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_recyclerview,null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration(mContext,
                1, SizeUtils.dp2px(mContext,1),
                ContextCompat.getColor(mContext,R.color.line_gray)));
        BaseQuickAdapter<TargetSortEntity,BaseViewHolder> adapter = new
                BaseQuickAdapter<TargetSortEntity, BaseViewHolder>(R.layout.item_work_choose_time,dates) {
                    @Override
                    protected void convert(BaseViewHolder helper, TargetSortEntity item) {
                        TextView tvChooseTime = helper.getView(R.id.tv_choose_time);
                        tvChooseTime.setText(item.getText());
                        tvChooseTime.setSelected(item.isSelected());
                    }
                };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Selection is exclusive: every option is cleared before the tapped one is
                        // marked, and then the list is redrawn.
                        for (int i = 0; i < dates.size(); i++) {
                            dates.get(i).setSelected(false);
                        }
                        dates.get(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                        mDialog.dismiss();
                        mTvChooseTime.setText(dates.get(position).getText());
                        // For example, tapping 本月 stores the type "month" and reloads. mParams
                        // must already exist at this point; initHouseAndCusData creates it.
                        mParams.put("type",dates.get(position).getType());
                        mManager.startRefresh();
                    }
        });
        RxView.clicks(mRlChooseTime)
                .subscribe(o -> {
                    // The dialog is built once with full screen width and the picker as its
                    // content; later taps just show the same dialog again.
                    if (mDialog == null) {
                        mDialog = new CustomDialog.Builder(mContext)
                                .setNotitle(true)
                                .setCancelable(true)
                                .setContentView(recyclerView)
                                .setBottomDialog(true)
                                .setWidth(App.SCREEN_WIDTH)
                                .create();
                    }
                    mDialog.show();
                });

    }
}
