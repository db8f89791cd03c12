/*
 * Collects an invalid reason for one bill and submits it. The bill id, name, code and oprType
 * arrive as intent extras. Reasons from MapData.mapOlYuekanCancel fill a selection grid. The
 * CheckStatusTextView listener and a text watcher together decide whether the confirm button is
 * enabled and whether the free-text box for the reason coded "20079004" is shown. A confirm click
 * calls valid(), which posts the request. On success, valid() broadcasts a RefreshEvent chosen by
 * oprType and closes the screen.
 */
package com.calbero.agency.ui.olyuekan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网上约看-取消原因
 */

public class OlYuekanCancelActivity extends SimpleActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.grid_reason)
    SelectGridView vReason;//reason

    @BindView(R.id.layout_other_reason)
    FrameLayout layoutOtherReason;
    @BindView(R.id.et_other_reason)
    CheckValidEditText etOtherReason;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_sure)
    CheckStatusTextView tvSure;

    /**
     * Bill id sent as lookplanId in valid().
     */
    private String pkid;
    /**
     * Chooses which RefreshEvent type valid() posts on success. It defaults to 0 when the extra is
     * absent.
     */
    private int oprType;
    private String name, code;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this,R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "取消理由");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_olyuekan_cancel;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        pkid = getIntent().getStringExtra("pkid");
        oprType = getIntent().getIntExtra("oprType", 0);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        tvName.setText(name);
        tvCode.setText("编号：" + code);
        vReason.setTitle("无效理由");
        List<SelectItemEntity> data = new ArrayList<>();
        // fromIterable with no scheduler emits on the calling thread, so data is fully filled
        // before setData runs on the next line.
        Flowable.fromIterable(MapData.mapOlYuekanCancel.entrySet())
                .subscribe(entry -> {
                    SelectItemEntity entity = new SelectItemEntity();
                    entity.setText(entry.getKey());
                    entity.setCode(entry.getValue());
                    data.add(entity);
                });
        vReason.setData(data,2);
        // Shows how many of 50 characters are left: 12 typed characters give "38". The button is
        // enabled only if the trimmed text is non-blank, so "   " shows 47 but leaves the button
        // grey.
        RxTextView.afterTextChangeEvents(etOtherReason)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    if (!TextUtils.isEmpty(etOtherReason.getText().toString())) {
                        tvCount.setText(String.valueOf(50 - etOtherReason.getText().toString().length()));
                    } else {
                        tvCount.setText(String.valueOf(50));
                    }
                    tvSure.setEnabled(!TextUtils.isEmpty(etOtherReason.getText().toString().trim()));
                    tvSure.setBackgroundColor(!TextUtils.isEmpty(etOtherReason.getText().toString().trim()) ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.gray));
                });
        // When status is true and the first selected reason is "20079004", the button stays
        // disabled until the watcher above sees non-blank text. Any other reason enables the
        // button at once. When status is false, the box is hidden and emptied.
        tvSure.setListener(status -> {
            tvSure.setEnabled(status);
            tvSure.setBackgroundColor(status ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.gray));
            if (status) {
                // get(0) relies on at least one reason being selected whenever status is true.
                if ("20079004".equals(((SelectItemEntity) vReason.getSelectedData().get(0)).getCode())) {
                    etOtherReason.requestFocus();
                    KeyBoardUtils.showKeyBoard(this);
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                    layoutOtherReason.setVisibility(View.VISIBLE);
                } else {
                    KeyBoardUtils.hideKeyboard(this);
                    // Clearing the text fires the watcher above, which disables the button. The
                    // two lines that follow re-enable it, so they must stay after this setText.
                    etOtherReason.setText("");
                    tvSure.setEnabled(true);
                    tvSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    layoutOtherReason.setVisibility(View.GONE);
                }
            } else {
                KeyBoardUtils.hideKeyboard(this);
                // Here the watcher's disable triggered by clearing the text agrees with the false
                // status, so nothing is re-enabled.
                etOtherReason.setText("");
                layoutOtherReason.setVisibility(View.GONE);
            }
        });
        tvSure.addObserable(vReason);
        RxView.clicks(tvSure)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> valid());
    }

    /**
     * Sends the bill id, the first selected reason's code and the free text, which is empty unless
     * the other-reason box was used. On success it waits one second, then posts RefreshEvent 3, 4
     * or 5 for oprType 0, 1 or 2, and finishes. Any other oprType finishes without posting. A
     * failed dto or an error closes the loading dialog and shows a toast.
     */
    private void valid() {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("lookplanId", pkid);
        map.put("invalidType", ((SelectItemEntity) vReason.getSelectedData().get(0)).getCode());
        // The reason is always sent, as an empty string when the box was hidden.
        map.put("reason", etOtherReason.getText().toString());
        ApiRequest.cancelOlYuekanBill(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    if (dto.isSuccess()) {
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    // The dialog is dismissed only after the one-second delay, so
                                    // it stays up for that second after the server has answered.
                                    dismissLaoding();
                                    switch (oprType) {
                                        case 0:
                                            RxBus.getDefault().post(new RefreshEvent(3));
                                            break;
                                        case 1:
                                            RxBus.getDefault().post(new RefreshEvent(4));
                                            break;
                                        case 2:
                                            RxBus.getDefault().post(new RefreshEvent(5));
                                            break;
                                    }
                                    finish();
                                });
                    } else {
                        dismissLaoding();
                        // Shows the server's own message and keeps the screen open so the user can
                        // retry.
                        ToastUtil.shortShow(dto.getMsg());
                    }
                }, throwable -> {
                    dismissLaoding();
                    // ErrorHanding turns the throwable into the toast text; the screen stays open
                    // here too.
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
