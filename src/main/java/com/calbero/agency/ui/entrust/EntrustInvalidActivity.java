/*
 * Lets an agent mark an online entrust order invalid by choosing a reason and sending it to the
 * server. The reason grid drives the screen through the status listener on the confirm view. Each
 * choice resets the input area, and the activated-house choice may first query the server through
 * checkHouse. A text watcher on the input keeps the remaining-character count and the confirm
 * button's enabled state in step with what is typed. On confirm, valid sends the cancel request,
 * and on success it posts an InvalideEntrustEvent carrying oprType and closes.
 */
package com.calbero.agency.ui.entrust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.InvalideEntrustEvent;
import com.calbero.agency.model.dto.CheckHouseAvtivateDTO;
import com.calbero.agency.model.dto.CommonResult2DTO;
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
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网上委托无效理由选择界面
 */
public class EntrustInvalidActivity extends SimpleActivity {
    @BindView(R.id.grid_reason)
    SelectGridView vReason;
    @BindView(R.id.layout_other_reason)
    FrameLayout layoutOtherReason;
    @BindView(R.id.et_other_reason)
    CheckValidEditText etOtherReason;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sure)
    CheckStatusTextView tvSure;

    private String pkid;
    private String oprType;//订单类型(拒单或取消)
    private String houseId;//房源编号（无效原因是已被激活必须填写）
    /**
     * Set only by a successful checkHouse and reset to null whenever a reason is chosen. When it
     * is set, valid sends it as the reason instead of the typed text.
     */
    private String activatedDelCode;//被激活房源的房源编号（无效原因是已被激活必须填写）
    private String estateId;
    private String buildingId;
    private String delegationType;//委托类型

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "无效理由");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_entrust_invalid;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // These keys match the ones written by startThisActivity, and any missing extra leaves its
        // field null.
        pkid = getIntent().getStringExtra("pkid");
        oprType = getIntent().getStringExtra("oprType");
        houseId = getIntent().getStringExtra("houseId");
        delegationType = getIntent().getStringExtra("delegationType");
        estateId = getIntent().getStringExtra("estateId");
        buildingId = getIntent().getStringExtra("buildingId");
        vReason.setTitle("无效理由");
        final List<SelectItemEntity> data = new ArrayList<>();
        // fromIterable without a scheduler runs the subscriber on this thread before returning, so
        // the list is full when setData is called. Each map key becomes the shown text and its
        // value becomes the reason code.
        Flowable.fromIterable(MapData.mapEntrustInvalid.entrySet())
                .subscribe(entry -> {
                    SelectItemEntity entity = new SelectItemEntity();
                    entity.setText(entry.getKey());
                    entity.setCode(entry.getValue());
                    data.add(entity);
                });
        vReason.setData(data, 2);
        // Runs after every edit, including the setText calls made in code below, so those calls
        // also update the count and the confirm state.
        RxTextView.afterTextChangeEvents(etOtherReason)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((TextViewAfterTextChangeEvent event) -> {
                    // The limit is 50 characters for the other-reason choice and 14 otherwise,
                    // which matches the LengthFilter each branch sets. For example, 12 characters
                    // typed under the other choice shows 38, and 5 typed for a house code shows 9.
                    // The size check avoids reading index 0 before any reason is picked.
                    if (vReason.getSelectedData().size()>0&&((SelectItemEntity) vReason.getSelectedData().get(0)).getCode().equals("20086004")) {//其他选项
                        if (!TextUtils.isEmpty(etOtherReason.getText().toString())) {
                            tvCount.setText(String.valueOf(50 - etOtherReason.getText().toString().length()));
                        } else {
                            tvCount.setText(String.valueOf(50));
                        }
                    } else {//其他选项以外的选项需以此验证
                        if (!TextUtils.isEmpty(etOtherReason.getText().toString())) {
                            tvCount.setText(String.valueOf(14 - etOtherReason.getText().toString().length()));
                        } else {
                            tvCount.setText(String.valueOf(14));
                        }
                    }
                    // Confirm is enabled only when the text has non-whitespace content, so blank
                    // input cannot be submitted.
                    tvSure.setEnabled(!TextUtils.isEmpty(etOtherReason.getText().toString().trim()));
                    tvSure.setBackgroundColor(!TextUtils.isEmpty(etOtherReason.getText().toString().trim()) ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.gray));
                });
        // Receives a status from the confirm view, which observes the grid registered through
        // addObserable below. The true branch reads the first selected item, so it needs a
        // selection to exist.
        tvSure.setListener(status -> {
            tvSure.setEnabled(status);
            tvSure.setBackgroundColor(status ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.gray));
            if (status) {
                // Clears any code found for an earlier choice so it is not sent with the new
                // reason. The next lines undo the hidden count and the locked editor that
                // checkHouse can leave behind.
                activatedDelCode = null;
                tvCount.setVisibility(View.VISIBLE);
                etOtherReason.setEnabled(true);
                if (((SelectItemEntity) vReason.getSelectedData().get(0)).getCode().equals("20086004")) {//选中其他理由
                    etOtherReason.setText("");
                    etOtherReason.requestFocus();
                    etOtherReason.setHint("其他取消理由");
                    etOtherReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    KeyBoardUtils.showKeyBoard(this);
                    // Confirm stays off until the user types a reason, and the text watcher then
                    // turns it on.
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                    layoutOtherReason.setVisibility(View.VISIBLE);
                } else if (((SelectItemEntity) vReason.getSelectedData().get(0)).getCode().equals("20086003")) {//已被激活
                    checkHouse();
                } else {
                    KeyBoardUtils.hideKeyboard(this);
                    // Clearing the text fires the watcher, which disables confirm for empty input,
                    // so confirm is enabled again after it. These reasons need no extra text.
                    etOtherReason.setText("");
                    tvSure.setEnabled(true);
                    tvSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    layoutOtherReason.setVisibility(View.GONE);
                }
            } else {
                // With no reason selected, confirm was already disabled above, and the input area
                // is emptied and hidden.
                KeyBoardUtils.hideKeyboard(this);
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
     * 已被激活
     */
    private void checkHouse() {
        if (!TextUtils.isEmpty(houseId)) {//经纪人已保存过被激活的房源编号
            // Shows a loading dialog that both outcomes below dismiss before they change the
            // views.
            showLoadingDialog(this, false);
            Map<String, String> map = new HashMap<>();
            map.put("houseId", houseId);
            map.put("delegationType", delegationType);
            ApiRequest.checkHouseActivate(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((CheckHouseAvtivateDTO dto) -> {
                        dismissLaoding();
                        if (dto.isSuccess()) {
                            tvCount.setVisibility(View.GONE);
                            // Filters also apply to setText, so the 14 or 50 cap left by an
                            // earlier choice would cut the notice short; a limit of 999 lets it
                            // through.
                            etOtherReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(999)});
                            // Stored for valid, which sends this code as the reason. The editor is
                            // then locked so the notice cannot be edited.
                            activatedDelCode = dto.getRows().getDEL_CODE();
                            etOtherReason.setText("系统检测到激活的房源编号为：" + activatedDelCode + "，请点击“确定”按钮取消网上委托，取消操作不会对房源激活产生影响。");
                            etOtherReason.setEnabled(false);
                            tvSure.setEnabled(true);
                            tvSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            layoutOtherReason.setVisibility(View.VISIBLE);
                        } else {
                            // When the check fails, confirm stays off, so this reason cannot be
                            // submitted while the check fails.
                            tvSure.setEnabled(false);
                            tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                            layoutOtherReason.setVisibility(View.GONE);
                            ToastUtil.shortShow(dto.getMessage());
                        }
                    }, throwable -> {
                        dismissLaoding();
                        tvSure.setEnabled(false);
                        tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                        layoutOtherReason.setVisibility(View.GONE);
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    });
        } else {
            // Without a saved house id, the user types the activated house code instead.
            inputHouseCode();
        }
    }

    /**
     * Prepares the editor for a house code of at most 14 characters, with confirm off until
     * something is typed. The watcher then counts down from 14.
     */
    private void inputHouseCode() {
        etOtherReason.setText("");
        etOtherReason.requestFocus();
        etOtherReason.setHint("请输入已被激活的房源编号");
        etOtherReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        tvSure.setEnabled(false);
        tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
        layoutOtherReason.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the cancel request from the first selected reason. The reason is the detected house
     * code when one was found, and otherwise the editor text, which is empty for reasons that need
     * none. A null estate id, building id or delegation type is sent as an empty string.
     */
    private void valid() {
        showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<>();
        params.put("pkid", pkid);
        params.put("invalidType", ((SelectItemEntity) vReason.getSelectedData().get(0)).getCode());
        params.put("reason", TextUtils.isEmpty(activatedDelCode) ? etOtherReason.getText().toString() : activatedDelCode);
        params.put("operType", "20087003");
        params.put("estateId", TextUtils.isEmpty(estateId) ? "" : estateId);
        params.put("buildingId", TextUtils.isEmpty(buildingId) ? "" : buildingId);
        params.put("delegationType", TextUtils.isEmpty(delegationType) ? "" : delegationType);
        ApiRequest.cancelEntrustBill(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((CommonResult2DTO dto) -> {
                    if (dto.isSuccess()) {
                        // On success the loading dialog stays up one more second, and then the
                        // event is posted and the screen closes.
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    dismissLaoding();
                                    // EntrustOprResActivity finishes on this event, so both
                                    // screens close together.
                                    RxBus.getDefault().post(new InvalideEntrustEvent(oprType));
                                    finish();
                                });
                    } else {
                        // On a failed result or an error the screen stays open and shows the
                        // message, so the user can retry.
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Packs the six values under the keys that initEventAndData reads, and any of them may be
     * null.
     */
    public static void startThisActivity(Context context, String pkid, String oprType, String houseId, String delegationType,
                                         String estateId, String buildingId) {
        Intent intent = new Intent(context, EntrustInvalidActivity.class);
        intent.putExtra("pkid", pkid);
        intent.putExtra("oprType", oprType);
        intent.putExtra("houseId", houseId);
        intent.putExtra("delegationType", delegationType);
        intent.putExtra("estateId", estateId);
        intent.putExtra("buildingId", buildingId);
        context.startActivity(intent);
    }
}
