/*
 * Customer search screen: a keyword can come from the keyboard's enter key, the top-right button,
 * or a tapped history row. search() checks the keyword, posts a SearchEvent tagged with the
 * launching intent's action, stores the keyword in LitePal history and closes the screen. The same
 * top-right view acts as a cancel button while the field is empty and as a search button once it
 * holds text.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SearchEvent;
import com.calbero.agency.model.dao.LPCusSearchHistory;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CustomerSearchActivity extends SimpleActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_customer_search)
    EditText etSearch;
    @BindView(R.id.rv_customer_search)
    RecyclerView rvHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Action strings that other screens can set on the launching intent; search() copies
     * getIntent().getAction() into the event it posts.
     */
    public static final String ACTION_MY_CUSTOMER = "TYPE_MY_CUSTOMER";
    public static final String ACTION_POTENTAIL_CUSTOMER = "TYPE_POTENTAIL_CUSTOMER";
    public static final String ACTION_PUBLIC_CUSTOMER = "TYPE_PUBLIC_CUSTOMER";
    private BaseQuickAdapter mAdapter;

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_customer_search;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Initial cancel handler, active before any text has been entered.
        RxView.clicks(tvCancel).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        });

        //回车软键盘事件
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of enter with non-empty text triggers a search, so the matching
            // key-up does not fire a second one. Returning false leaves the key event unconsumed.
            // This path passes the text untrimmed, unlike the button path.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                    && !TextUtils.isEmpty(etSearch.getText().toString())) {
                search(etSearch.getText().toString());
            }
            return false;
        });

        // On each text change, the button is relabelled and given a click handler for the current
        // mode.
        RxTextView.afterTextChangeEvents(etSearch).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                tvCancel.setText("搜索");
                //搜索点击事件
                RxView.clicks(tvCancel).subscribe(o -> search(etSearch.getText().toString().trim()));
            } else {
                tvCancel.setText("取消");
                RxView.clicks(tvCancel).subscribe(o -> {
                    KeyBoardUtils.hideKeyboard(this);
                    finish();
                });
            }
        });

        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new LinearLayoutDecoration(this, LinearLayoutManager.VERTICAL));
        List<LPCusSearchHistory> historyData = LitePalManager.getCusSearchHistory();
        // The history heading appears only if stored history exists when the screen opens.
        tvHistory.setVisibility(historyData.size() > 0 ? View.VISIBLE : View.GONE);
        mAdapter = new BaseQuickAdapter<LPCusSearchHistory, BaseViewHolder>(R.layout.item_search_history, historyData) {
            @Override
            protected void convert(BaseViewHolder helper, LPCusSearchHistory item) {
                helper.setText(R.id.tv_search_history, item.getKeyword());
            }
        };
        rvHistory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position)
                -> search(((LPCusSearchHistory) adapter.getItem(position)).getKeyword()));
    }

    /**
     * A keyword that RegexUtils.isNum accepts but that passes neither the mobile nor the landline
     * check is rejected with a toast, and the screen stays open. Any other keyword goes through,
     * whether or not it contains digits. On success the keyboard is hidden, the event is posted,
     * the keyword is saved to history and the activity finishes, in that order.
     */
    private void search(String keyword) {
        if (RegexUtils.isNum(keyword) && !(RegexUtils.isMobileSimple(keyword) || RegexUtils.isTelSimple(keyword))) {
            ToastUtil.shortShow("请输入正确的电话号码");
        } else {
            KeyBoardUtils.hideKeyboard(CustomerSearchActivity.this);
            RxBus.getDefault().post(new SearchEvent(getIntent().getAction(), keyword));
            LitePalManager.saveCusSearchHistory(keyword);
            finish();
        }
    }
}
