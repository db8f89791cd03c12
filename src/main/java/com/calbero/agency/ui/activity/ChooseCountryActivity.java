/*
 * A country and region picker with an alphabetical IndexBar and sticky section headers from
 * SuspensionDecoration. On the first run, when the LitePal country table is empty, it parses the
 * raw "country" JSON resource, saves the list asynchronously, and loads from the database once the
 * save succeeds; later runs load from the database directly. The adapter, the index bar and the
 * decoration are all given the same queried list in initDatas. The search box opens
 * SearchCountryActivity, and any SelectCountryEvent closes this screen.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectCountryEvent;
import com.calbero.agency.model.dao.LPCountry;
import com.calbero.agency.ui.adapter.CountryAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.countrylist.IndexBar.widget.IndexBar;
import com.calbero.agency.widgets.countrylist.suspension.SuspensionDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.SaveCallback;

/**
 * 选择国家和地区
 */
public class ChooseCountryActivity extends SimpleActivity {

    private static final String INDEX_STRING_TOP = "↑";
    private CountryAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    private LinearLayoutManager mManager;

    /**
     * Starts empty and is shared by the adapter and the decoration. readFromJson later points this
     * field at a new list, so those two keep the old reference until initDatas hands them the
     * queried list.
     */
    private List<LPCountry> mDatas = new ArrayList<>();

    @Override
    protected void initComToolBar() {
        ImageView imgBack = ComToolBar.setleftImg(mContext, R.drawable.back);
        ComToolBar.setTitle(mContext, "选择国家和地区");
        RxView.clicks(imgBack)
                .subscribe(o -> finish());
    }


    @Override
    protected int getLayout() {
        return R.layout.act_choose_country;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CountryAdapter(this, mDatas);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        // The hint view shows the pressed letter, real indexes are computed from the data, and the
        // layout manager is used to scroll the list to a letter.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
        ;
        //搜索框
        RxView.clicks(mFlSearch)
                .subscribe(o -> {
                    Intent intent = new Intent(mContext, SearchCountryActivity.class);
                    startActivity(intent);

                });


        // A count of zero or less means the table has not been filled yet, so the JSON import runs
        // first.
        if (LitePalManager.getCountryCount() <= 0) {
            readFromJson();
        } else {
            initDatas();
        }
        RxBus.getDefault().toFlowable(SelectCountryEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    finish();
                });
    }

    private void readFromJson() {
        // Reads the whole raw resource into memory in 1024-byte chunks until read returns -1.
        InputStream input = getResources().openRawResource(R.raw.country);
        ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
        byte buffer[] = new byte[1024];
        int byteCount;
        try {
            for (; (byteCount = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, byteCount);
            }
            output.flush();
            // new String without a charset decodes with the platform default charset.
            String jsonString = new String(output.toByteArray());
            mDatas = new Gson().fromJson(jsonString, new TypeToken<List<LPCountry>>() {
            }.getType());
            // The save runs asynchronously. Only a successful save triggers initDatas, so the
            // screen shows the data as read back from the database, not the parsed list.
            LitePalManager
                    .addCountries(mDatas)
                    .listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                initDatas();
                            } else {
                                ToastUtil.shortShow("查询国家码失败!");
                            }
                        }
                    });

        } catch (IOException e) {
            // After an IOException nothing is saved or loaded, so the list stays empty.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether reading succeeds or fails.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Queries every stored country and gives the same list to the adapter, the index bar (then
     * redraws it) and the header decoration, so rows, letters and headers stay aligned.
     */
    private void initDatas() {

        List<LPCountry> lpCountries = LitePalManager.queryAllCountry();

        mAdapter.setDatas(lpCountries);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(lpCountries)//设置数据
                .invalidate();
        mDecoration.setmDatas(lpCountries);
    }
}
