/*
 * Collects a written reason for marking one imported customer invalid and submits it.
 * startThisActivity passes the record's pkid, which invalid() sends together with the reason text.
 * The toolbar save text is enabled only while the trimmed reason has at least 8 characters. After
 * a successful reply the screen waits one second, shows the server message, posts a RefreshEvent
 * on RxBus and closes. A failed or erroring reply hides the loading dialog and shows a toast.
 */
package com.calbero.agency.ui.importcus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImportCustInvalidActivity extends SimpleActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Not bound by ButterKnife: initComToolBar creates it, and it must be set before
     * initEventAndData subscribes to its clicks and changes its state.
     */
    TextView tvSave;
    private String pkid;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
        ComToolBar.setTitle(this, "无效原因");
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_importcust_invalid;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Null if the launching intent carried no "pkid" extra; it is sent as is.
        pkid = getIntent().getStringExtra("pkid");

        RxTextView.afterTextChangeEvents(etContent)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(textViewAfterTextChangeEvent -> {
                    // Assumes a 100-character limit: 30 typed characters shows 70 remaining, and an
                    // emptied box shows the full 100 again.
                    tvCount.setText("还能输入" + String.valueOf(100 - etContent.getText().toString().length()) + "个字");
                    // The minimum counts trimmed text while the counter above counts raw length,
                    // so "  abc  " shows 93 left yet keeps save disabled at 3 characters.
                    if (etContent.getText().toString().trim().length() < 8)
                    {
                        tvSave.setEnabled(false);
                        tvSave.setTextColor(getResources().getColor(R.color.text_gray));
                    }else{
                        tvSave.setEnabled(true);
                        tvSave.setTextColor(getResources().getColor(R.color.text_black));
                    }
                });

        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> invalid());
    }

    private void invalid() {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        // The reason is sent untrimmed, exactly as typed.
        map.put("invalidReason", etContent.getText().toString());

        ApiRequest.invalidImportCus(map)
                .compose(this.<CommonResultDTO>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    if (dto.isSuccess()) {
                        // The loading dialog stays up during this one-second delay, and the toast,
                        // the refresh post and finish all happen after it.
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    ToastUtil.shortShow(dto.getMsg());
                                    dismissLaoding();
                                    RxBus.getDefault().post(new RefreshEvent(14));
                                    finish();
                                });
                    } else {
                        // A reply that is not a success keeps the screen open so the user can edit
                        // the reason and save again.
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMsg());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Entry point for other screens; pkid identifies the record to invalidate.
     */
    public static void startThisActivity(Context context, String pkid) {
        Intent intent = new Intent(context, ImportCustInvalidActivity.class);
        intent.putExtra("pkid", pkid);
        context.startActivity(intent);
    }
}
