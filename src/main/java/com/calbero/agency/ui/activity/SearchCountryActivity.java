/*
 * Lets the user search a local country list and returns the chosen country over RxBus. Typing is
 * debounced, and each non-empty query refills the shared datas list from the LitePalManager letter
 * and name lookups. The adapter redraws from that same list. Tapping a row posts a
 * SelectCountryEvent with that country and closes the screen; the cancel text closes it without a
 * choice.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectCountryEvent;
import com.calbero.agency.model.dao.LPCountry;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchCountryActivity extends SimpleActivity {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Backs both the adapter and the click handler, so a clicked position indexes straight into
     * it.
     */
    List<LPCountry> datas = new ArrayList<>();

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_search_country;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Bound to DESTROY so the click subscription ends with the activity.
        RxView.clicks(tvCancel)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        // A divider one dp high, converted to pixels, in line_gray between rows.
        LinearLayoutDecoration decoration = new LinearLayoutDecoration(mContext, 1, SizeUtils.dp2px(mContext, 1.0F), mContext.getResources().getColor(R.color.line_gray));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        BaseQuickAdapter<LPCountry, BaseViewHolder> adapter = new BaseQuickAdapter<LPCountry, BaseViewHolder>(R.layout.item_search_country, datas) {
            @Override
            protected void convert(BaseViewHolder helper, LPCountry item) {
                helper.setText(R.id.tv_country, item.getName());
                helper.setText(R.id.tv_country_num, item.getCode());
            }
        };
        mRecyclerView.setAdapter(adapter);


        // Waits for 300 ms without typing before querying; debounce emits on a background
        // scheduler, so observeOn brings the work back to the main thread, where views and the
        // adapter may be touched.
        RxTextView.afterTextChangeEvents(mEtSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    String str = mEtSearch.getText().toString().trim();
                    // An empty or blank query keeps the last results on screen instead of clearing
                    // them.
                    if (!TextUtils.isEmpty(str)) {
                        datas.clear();
                        // Letter matches come first, then name matches; a country returned by both
                        // appears twice.
                        datas.addAll(LitePalManager.queryCountryByLetter(str));
                        datas.addAll(LitePalManager.queryCountryByName(str));
                        adapter.setNewData(datas);

                    }
                });
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // The keyboard is hidden before finishing so it does not stay up over the screen
            // underneath.
            KeyBoardUtils.hideKeyboard(SearchCountryActivity.this);
            // Subscribers to SelectCountryEvent receive the LPCountry at the tapped row.
            RxBus.getDefault().post(new SelectCountryEvent(datas.get(position)));
            finish();
        });
    }
}
