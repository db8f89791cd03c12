/*
 * Lists the BuildMasterOrgTreeVO records that ApiRequest.getMasterOrgTree returns for the orgId
 * intent extra, one row each with the record's type, its name with department, and a call button.
 * Setup runs in a set order: build the adapter, register a refresh listener that fetches the whole
 * list and replaces the adapter's data, then start the first refresh. The toolbar back icon
 * finishes the screen.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.vo.housedetail.BuildMasterOrgTreeVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.PermissionUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

public class LeaderListActivity extends BaseActivity {
    @BindView(R.id.swipeLayout_leader_list)
    SwipeRecyclerView mSwipeRecyclerView;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "上级");
        ImageView imgBack = ComToolBar.setleftImg(mContext,R.drawable.back);
        RxView.clicks(imgBack).subscribe(o -> {finish();});
    }

    @Override
    protected int getLayout() {
        return R.layout.act_leader_list;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        String orgId=getIntent().getStringExtra("orgId");
        // The adapter starts with no data, so rows appear only after a refresh delivers a list.
        BaseQuickAdapter<BuildMasterOrgTreeVO, BaseViewHolder> adapter =new BaseQuickAdapter<BuildMasterOrgTreeVO, BaseViewHolder>(R.layout.item_leader,null) {
            @Override
            protected void convert(BaseViewHolder helper, BuildMasterOrgTreeVO item) {
                helper.setText(R.id.tv_leader_title, item.getType());
                helper.setText(R.id.tv_leader_group, item.getName()+" @"+item.getDep());
                ImageView ivCall= helper.getView(R.id.iv_leader_call);
                    // The number is captured for each bound row, so a recycled view's click
                    // listener is replaced and always dials the item it was last bound with.
                    final String mobile =item.getMobile();
                    ivCall.setOnClickListener(v -> {
                        // A null or empty number shows a toast instead of dialling.
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtil.shortShow("暂无电话号码");
                        } else {
                            // Spaces at both ends are trimmed and every # becomes %23; both this
                            // copy and the raw number go to PermissionUtils.startCall.
                            String realNum = mobile.trim().replace("#", "%23");
                            PermissionUtils.startCall(LeaderListActivity.this, mobile, realNum);
                        }
                    });
            }
        };
        mSwipeRecyclerView.setAdapter(adapter);
        mSwipeRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener(){
            @Override
            public void onRefresh() {
                ApiRequest.getMasterOrgTree(orgId)
                        .subscribe(datas -> {
                            // An empty list still flows on: refreshEmpty is called, then the empty
                            // list is set and the refresh is completed.
                            if (datas.size()==0){
                                mSwipeRecyclerView.refreshEmpty();
                            }
                            adapter.setNewData(datas);
                            adapter.disableLoadMoreIfNotFullPage();
                            mSwipeRecyclerView.refreshComplete();
                        }, throwable -> {
                            mSwipeRecyclerView.refreshFail();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Runs after the adapter and listener are set, so the first load has somewhere to deliver
        // its rows.
        mSwipeRecyclerView.startRefresh();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: loading happens directly in the refresh listener.
        return null;
    }
}
