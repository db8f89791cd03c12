/*
 * Takes the free-text content of a viewing record, validates it and stores it as the remark of the
 * request's TCmLook, then either submits the request or passes it on. The intent action selects
 * the mode. ACTION_YZD hands the request and yzdVo to RecommendHouseActivity. The other actions
 * call ApiRequest.addDaikan and, on success, open CustomerDetailActivity and post a RefreshEvent.
 * For every action except ACTION_ONEHAND, a two-option tab sets the request's custlookTrackType,
 * starting from "0".
 */
package com.calbero.agency.ui.daikan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.TCmLook;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.ui.olyuekan.RecommendHouseActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SegmentTabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class DaikanContentActivity extends SimpleActivity {

    public static final String ACTION_YZD = "ACTION_YZD";
    public static final String ACTION_ONEHAND = "ACTION_ONEHAND";
    public static final String ACTION_SECONDHAND = "ACTION_SECONDHAND";

    @BindView(R.id.et_genjin_content)
    CheckValidEditText etContent;

    @BindView(R.id.tab_genjin_content)
    SegmentTabLayout mTab;

    @BindView(R.id.tv_count)
    TextView tvCount;

    private CheckStatusTextView tvSave;

    private AddDaikanRequest mRequestParams;

    private OlYuekanYzdVO yzdVo;

    @Override
    protected void  initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this,
                R.drawable.back)).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
        ComToolBar.setTitle(this, "输入带看内容");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_daikan_content;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // getAction() is dereferenced without a null check, so every caller must start this screen
        // with an action set.
        if (getIntent().getAction().equals(ACTION_YZD))
            tvSave = ComToolBar.setRightText(this, "下一步");
        else
            tvSave = ComToolBar.setRightText(this, "保存");

        mRequestParams = (AddDaikanRequest) getIntent().getSerializableExtra("params");
        if (getIntent().getAction().equals(ACTION_YZD))
            yzdVo = (OlYuekanYzdVO) getIntent().getSerializableExtra("yzdVo");
        // ACTION_ONEHAND hides the tab and keeps whatever custlookTrackType the request arrived
        // with. Every other action resets it to "0".
        if (getIntent().getAction().equals(ACTION_ONEHAND))
            mTab.setVisibility(View.GONE);
        else
            mRequestParams.setCustlookTrackType("0");

        mTab.setTabData(new String[]{"回写房源", "不回写房源"});
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTab.setCurrentTab(position);
                // Tab index 0 maps to track type "1" and index 1 to "0", so the preselected tab 1
                // agrees with the "0" set above.
                mRequestParams.setCustlookTrackType(position == 0 ? "1" : "0");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTab.setCurrentTab(1);
        tvSave.setListener(status -> {
            tvSave.setTextColor(status ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.text_gray));
            tvSave.setEnabled(status);
        });
        tvSave.addObserable(etContent);
        // throttleFirst drops further taps for one second after a save, so a double tap cannot
        // send addDaikan twice.
        RxView.clicks(tvSave).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> save());

        RxTextView.afterTextChangeEvents(etContent).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            // Counts down from 200 characters; clearing the text shows the full 200 again.
            String num = String.valueOf(200 - etContent.getText().toString().length());
            tvCount.setText("还能输入" + num + "个字");
        });
    }

    private void save() {
        // The pattern is padded with .{0,} on both sides and (?s) lets the dot cross line breaks,
        // so a run of seven digits anywhere, e.g. "tel 1234567", blocks the save.
        if (RegexUtils.isMatch("(?s).{0,}\\d{7}.{0,}", etContent.getText().toString())) {
            ToastUtil.shortShow("文字描述不能连续7个数字");
            return;
        }

        if (etContent.getText().toString().matches("[\\w\\s]*\\n*[\\s]*[\\n][\\w\\s]*")) {
            ToastUtil.shortShow("文字描述不能有空行");
            return;
        }

        // Whitespace-only content is rejected after trimming, so at least one visible character is
        // required.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtil.shortShow("文字描述不能为空");
            return;
        }

        // The remark is written into the same request object that is then forwarded or submitted.
        TCmLook tCmLook=mRequestParams.gettCmLook();
        tCmLook.setRemark(etContent.getText().toString());
        // On the YZD path nothing is sent here. RecommendHouseActivity receives the request with
        // its remark already set.
        if(getIntent().getAction().equals(DaikanContentActivity.ACTION_YZD)){
            Intent intent=new Intent(this,RecommendHouseActivity.class);
            intent.putExtra("yzdVo",yzdVo);
            intent.putExtra("params",mRequestParams);
            startActivity(intent);
        }else {
            showLoadingDialog(this, false);
            ApiRequest.addDaikan(mRequestParams).compose(DaikanContentActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(dto -> {
                        if (dto.isSuccess()) {
                            // After a successful response, a one-second timer runs before the
                            // loading dialog is closed and the customer detail screen is opened.
                            // It is bound to DESTROY so it stops if the activity goes away.
                            Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                    .compose(RxUtil.scheduleTnansform())
                                    .compose(DaikanContentActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(aLong -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(dto.getMsg());
                                        //收起键盘
                                        KeyBoardUtils.hideKeyboard(DaikanContentActivity.this);
                                        Intent intent=new Intent(DaikanContentActivity.this,CustomerDetailActivity.class);
                                        intent.putExtra("position",1);
                                        startActivity(intent);
                                        // Subscribers to RefreshEvent receive the code 16 after
                                        // the customer detail screen has been started.
                                        RxBus.getDefault().post(new RefreshEvent(16));

                                    });
                        } else {
                            // Both the failure response and the thrown error close the loading
                            // dialog, so it cannot stay up after a failed request.
                            dismissLaoding();
                            ToastUtil.shortShow(dto.getMsg());
                        }
                    }
                    ,throwable -> {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    });
        }
    }

}
