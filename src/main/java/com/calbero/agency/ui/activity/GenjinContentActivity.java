/*
 * Collects the text of a follow-up record, checks it, and submits it by one of four paths chosen
 * by the launching intent's action. Customer and rob-customer actions send a map of custCode,
 * trackType and the remark to the customer-track API, and the rob path then calls a second API to
 * claim the customer. The house action writes the text into the serialized house parameters and
 * hands them to the presenter, while the public-house action posts those parameters to the
 * public-house API itself. The action decides both whether the house parameters are loaded in
 * initEventAndData and which submit branch runs, so the two switches must stay in step. On success
 * each path posts its own RefreshEvent code on RxBus: 16, 24, 6 or 17.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.THmTrack;
import com.calbero.agency.presenter.AddGenjinPresenter;
import com.calbero.agency.presenter.contract.AddGenjinContract;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 添加跟进内容
 */

public class GenjinContentActivity extends BaseActivity<AddGenjinPresenter> implements AddGenjinContract.View {
    /**
     * Its contents drive the counter and the save button state, and on save they become the remark
     * or the track description.
     */
    @BindView(R.id.et_genjin_content)
    EditText etContent;
    @BindView(R.id.tv_genjin_content_count)
    TextView tvCount;
    /**
     * Set once to today's date; nothing in the submit paths reads it back.
     */
    @BindView(R.id.tv_genjin_time)
    TextView tvTime;

    /**
     * Assigned in initComToolBar and used by the listeners set in initEventAndData, so it has to
     * exist before those listeners fire.
     */
    private TextView tvSave;
    /**
     * Read from the houseTrackParams extra only for the house and public-house actions; it stays
     * null for customer actions, whose branches never touch it.
     */
    private ParamHoutrackAdd mHouseTrackParams;

    @Override
    protected void initComToolBar() {

        // The back arrow closes the screen; the click subscription ends at DESTROY.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> finish());
        ComToolBar.setTitle(this, "跟进内容");
        // The reference is kept so the text watcher can enable or grey out the button and the
        // click handler can submit.
        tvSave = ComToolBar.setRightText(this, "保存");

    }

    @Override
    protected
    @LayoutRes
    int getLayout() {
        return R.layout.act_genjin_content;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Only house actions carry serialized parameters here; customer actions read custCode and
        // trackType from the intent later, at submit time.
        switch (getIntent().getAction()) {
            case GenjinTypeActivity.ACTION_HOUSE:
            case GenjinTypeActivity.ACTION_PUBLIC_HOUSE:
                mHouseTrackParams = (ParamHoutrackAdd) getIntent().getSerializableExtra("houseTrackParams");
                break;
            case GenjinTypeActivity.ACTION_CUSTOMER:
                break;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvTime.setText(TimeUtils.getCurTimeString(dateFormat));
        // The counter assumes a 200-character limit, e.g. 150 typed characters show 50 left; an
        // emptied field shows the full 200 again.
        RxTextView.afterTextChangeEvents(etContent).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            String length = String.valueOf(200 - etContent.getText().toString().length());
            tvCount.setText("还能输入" + length + "个字");
            // Save is enabled only once the trimmed text has at least 10 characters: "   abc   "
            // trims to 3 and stays disabled, while "hello world" has 11 and enables it.
            if (etContent.getText().toString().trim().length() < 10) {
                tvSave.setEnabled(false);
                tvSave.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> {
            String msg = "";
            String tag = etContent.getText().toString();
            // Spaces are removed before the check, so "12 3456 789" becomes "123456789" and is
            // rejected; (?s) lets . cross line breaks, so seven digits on any line are found.
            if (RegexUtils.isMatch("(?s).{0,}\\d{7}.{0,}", tag.replace(" ",""))) {
                msg = "描述不能连续7个数字";
            }
            // Drops blank lines: a line break followed by optional whitespace and one or more of
            // the same break becomes a single break, so "a\n\nb" and "a\n\n\nb" both become
            // "a\nb".
            tag = tag.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1");
            // A non-empty msg means validation failed and no request is sent; the text stays in
            // the field.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.shortShow(msg);
            } else {
                // Both customer branches build the same three-key map; trackType comes from the
                // choice made on GenjinTypeActivity.
                Map<String, String> map;
                switch (getIntent().getAction()) {
                    case GenjinTypeActivity.ACTION_CUSTOMER:
                        map = new HashMap<>();
                        map.put("custCode", getIntent().getStringExtra("custCode"));
                        map.put("trackType", getIntent().getStringExtra("trackType"));
                        map.put("remark", tag.trim());
                        // The loading indicator is dismissed on every outcome: after the delay on
                        // success, or at once on failure or error.
                        showLoading();
                        ApiRequest.addCustomerTrack(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(resultDTO -> {
                            if (resultDTO.isSuccess()) {
                                // Waits one second after success before the toast and navigation;
                                // the timer ends with the screen.
                                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                        .compose(RxUtil.scheduleTnansform())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe((aLong) -> {
                                    dismissLaoding();
                                    ToastUtil.shortShow(resultDTO.getMsg());
                                    // The refresh code 16 is posted before CustomerDetailActivity
                                    // is opened with position 2 and this screen closes.
                                    RxBus.getDefault().post(new RefreshEvent(16));
                                    Intent intent = new Intent(GenjinContentActivity.this, CustomerDetailActivity.class);
                                    intent.putExtra("position", 2);
                                    startActivity(intent);
                                    finish();
                                });
                            } else {
                                // On failure the server message is shown and the screen stays open
                                // with the text kept, so the user can try again.
                                dismissLaoding();
                                ToastUtil.shortShow(resultDTO.getMsg());
                            }
                        }, throwable -> {
                            dismissLoading();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });

                        break;
                    //抢单跟进内容
                    case GenjinTypeActivity.ACTION_CUSTOMER_ROB:
                        // The track is saved first and rob() runs only after that save succeeds,
                        // so a failed track never leads to a claim.
                        map = new HashMap<>();
                        map.put("custCode", getIntent().getStringExtra("custCode"));
                        map.put("trackType", getIntent().getStringExtra("trackType"));
                        map.put("remark", tag.trim());
                        showLoading();
                        ApiRequest.addCustomerTrack(map).compose(
                                bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(resultDTO -> {
                                    if (resultDTO.isSuccess()) {
                                        // After the one-second pause rob() takes over; the loading
                                        // indicator stays up until rob() reports its own result.
                                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                                .compose(bindUntilEvent(
                                                        ActivityEvent.DESTROY))
                                                .subscribe((aLong) -> {
                                                    rob();
                                                });
                                    } else {
                                        dismissLaoding();
                                        ToastUtil.shortShow(resultDTO.getMsg());
                                    }
                                },
                                        throwable -> {
                            dismissLoading();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                        break;

                    case GenjinTypeActivity.ACTION_HOUSE:
                        // Goes through the presenter instead of calling the API here; the outcome
                        // comes back through the contract, with success reaching
                        // addHouseTrackSuccess.
                        addHouseGenjin();
                        break;
                    case GenjinTypeActivity.ACTION_PUBLIC_HOUSE:
                        showLoading();
                        // The description is written into the THmTrack held by mHouseTrackParams,
                        // so the object sent to assignPubHouse carries it.
                        THmTrack tHmTrack = mHouseTrackParams.gettHmTrack();
                        tHmTrack.setTrackDescription(tag.trim());
                        // This request is bound to DESTROY, so its callbacks do not run
                        // after the screen is destroyed.
                        ApiRequest.assignPubHouse(mHouseTrackParams).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(resultDTO -> {
                            if (resultDTO.isSuccess()){
                                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.scheduleTnansform())
                                        .subscribe((aLong) -> {
                                            dismissLoading();
                                            ToastUtil.shortShow(resultDTO.getMessage());
                                            // Posts refresh code 6, then opens
                                            // PubHouseListActivity; this screen itself is not
                                            // finished here.
                                            RxBus.getDefault().post(new RefreshEvent(6));
                                            startActivity(new Intent(mContext, PubHouseListActivity.class));
                                        });
                            }else {
                                dismissLoading();
                                ToastUtil.shortShow(resultDTO.getMessage());
                            }
                        }, throwable -> {
                            dismissLoading();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                        break;
                }
            }
        });
    }

    private void addHouseGenjin() {
        // Reads the field again, not the click handler's cleaned copy, and applies the same
        // blank-line removal and trim. The presenter then sends the whole mHouseTrackParams,
        // including the track type that GenjinTypeActivity set before launching this screen.
        THmTrack tHmTrack = mHouseTrackParams.gettHmTrack();
        String tag = etContent.getText().toString();
        tag = tag.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1");
        tHmTrack.setTrackDescription(tag.trim());
        mPresenter.addHouseTrack(mHouseTrackParams);
    }

    /**
     * 抢单接口
     */
    private void rob() {

        // Claims the customer named by the custCode extra. On isOperSuccess it waits one second,
        // dismisses the loading shown by the calling branch, posts refresh code 24 and closes;
        // failure or error only dismisses the loading and shows the message, so the follow-up
        // saved earlier remains.
        Map<String, String> map = new HashMap<>();
        map.put("custCode", getIntent().getStringExtra("custCode"));
        ApiRequest.robPublicCustomer(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((resultDTO -> {
                    if (resultDTO.isOperSuccess()) {
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(RxUtil.scheduleTnansform())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(aLong -> {
                                    dismissLaoding();
                                    ToastUtil.shortShow(resultDTO.getOperMsg());
                                    //刷新抢单列表页面
                                    RxBus.getDefault().post(new RefreshEvent(24));

                                    finish();

                                });
                    } else {
                        dismissLoading();
                        ToastUtil.shortShow(resultDTO.getOperMsg());
                    }
                }), throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
    @Override
    protected AddGenjinPresenter createPresenter() {
        // The presenter gets this view so it can report back through the AddGenjinContract
        // callbacks.
        return new AddGenjinPresenter(this);
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void dismissLoading() {
        // Maps the contract's dismissLoading onto the base class's dismissLaoding.
        dismissLaoding();
    }

    @Override
    public void addHouseTrackSuccess() {
        // Called through the contract after a successful house track: posts refresh code 17 and
        // opens HouseDetailActivity.
        RxBus.getDefault().post(new RefreshEvent(17));
        startActivity(new Intent(this, HouseDetailActivity.class));
    }

    @Override
    public void addCusTrackSuccess() {

    }

}
