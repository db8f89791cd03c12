/*
 * Lists the status points of one listing, identified by the house code passed in the intent,
 * through an adapter configured with the deal type. It posts the code as AdsNo and fills the list
 * on success; otherwise it shows a toast and closes. startThisActivity is the way in, since it
 * writes the two extras under the keys initEventAndData reads.
 */
package com.calbero.agency.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.adapter.WeituiReasonAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class WeituiReasonActivity extends BaseActivity {


    @BindView(R.id.rv_weitui_reason)
    RecyclerView rvReason;
    private WeituiReasonAdapter mAdapter;
    private String houseCode;
    private String dealType;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext,"未推原因");
        ImageView imageView = ComToolBar.setleftImg(mContext,R.drawable.back);
        RxView.clicks(imageView).subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_weitui_reason;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // These keys must match the ones written in startThisActivity.
        houseCode = getIntent().getStringExtra("houseCode");
        dealType = getIntent().getStringExtra("type");
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WeituiReasonAdapter(this,dealType);
        rvReason.setAdapter(mAdapter);
        showLoading(false);
        Map<String,String> map = new HashMap<>();
        map.put("AdsNo",houseCode);
        ApiRequest.getPostStatusRequest(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    // A resultNo of -1 is treated as having no usable data: the user is told and
                    // the screen closes instead of showing an empty list. Any other value,
                    // including 0, counts as success.
                    if(dto.getResultNo()!=-1){
                        mAdapter.setNewData(dto.getResult().getStatusPoints());
                    }else{
                        ToastUtil.shortShow("数据统计存在延时，若状态不符，请过几分钟再试！");
                        finish();
                    }
                },throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    finish();
                });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    public static void startThisActivity(Context context, String houseDelCode, String dealType){
        Intent intent = new Intent(context,WeituiReasonActivity.class);
        intent.putExtra("houseCode",houseDelCode);
        intent.putExtra("type",dealType);
        context.startActivity(intent);
    }
}
