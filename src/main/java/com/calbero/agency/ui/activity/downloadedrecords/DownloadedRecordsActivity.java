/*
 * Shows a menu of eight text entries, each of which opens LocalRecordListActivity with its own
 * action string, so the list screen receives the chosen category of downloaded recordings only
 * through that action. The activity is its own click listener for all eight entries, and onClick
 * maps the clicked view's id to an action. The toolbar gets a fixed title and a back image whose
 * clicks finish the activity. No presenter is created for this screen.
 */
package com.calbero.agency.ui.activity.downloadedrecords;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.localrecords.LocalRecordListActivity;
import com.calbero.agency.utils.ComToolBar;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 已下载录音
 */

public class DownloadedRecordsActivity extends BaseActivity implements View.OnClickListener {
    public static final String HOU_RECORDS = "house_reocrds";
    public static final String CUS_RECORDS = "cus_records";

    @BindView(R.id.tv_valid_house_records)
    TextView mTvValidHouseRecords;//普通 -有效房源 : ACTION_HOUSE
    @BindView(R.id.tv_olentrust_records) TextView mTvOlentrustRecords;//独家 -有效房源 : ACTION_ENTRUST
    @BindView(R.id.tv_customer_records) TextView mTvCustomerRecords;//个人客源 : ACTION_CUSTOMER
    @BindView(R.id.tv_importcust_records) TextView mTvImportCustRecords;//公盘客源 : ACTION_IMPORTCUST
    @BindView(R.id.tv_olyuekan_records) TextView mTvOlyuekanRecords;//独家带看录音 : ACTION_OLYUEKAN
    @BindView(R.id.tv_potential_house_records) TextView mTvPotentialHouseRecords;//潜力房源 : ACTION_HOUSE_POTENTIAL
    @BindView(R.id.tv_potential_customer_records) TextView mTvPotentialCustomerRecords;//潜力客源录音 : ACTION_CUSTOMER_POTENTIAL
    @BindView(R.id.tv_public_customer_records) TextView mTvPublicHouseRecords;//公盘客源录音:ACTION_CUSTOMER_PUBLIC

    /**
     * The back image's click stream is subscribed here, and each emitted click simply calls
     * finish(); no other toolbar control is set up.
     */
    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext,"已下载录音");
        ImageView ivBack = ComToolBar.setleftImg(mContext, R.drawable.back);
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_downloaded_records;
    }

    /**
     * All eight entries share this activity as listener, so an entry not registered here would
     * never reach onClick; the bound views must already be non-null when this runs.
     */
    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        mTvValidHouseRecords.setOnClickListener(this);
        mTvOlentrustRecords.setOnClickListener(this);
        mTvCustomerRecords.setOnClickListener(this);
        mTvImportCustRecords.setOnClickListener(this);
        mTvOlyuekanRecords.setOnClickListener(this);
        mTvPotentialHouseRecords.setOnClickListener(this);
        mTvPotentialCustomerRecords.setOnClickListener(this);
        mTvPublicHouseRecords.setOnClickListener(this);
    }

    /**
     * Returns null because this screen has no presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * A fresh intent is built on every click but started only in a matching case; a view id
     * outside the eight cases falls through the switch and nothing is launched. For example,
     * tapping tv_potential_house_records starts LocalRecordListActivity with action
     * "ACTION_HOUSE_POTENTIAL", and the action string is the only data the target receives.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, LocalRecordListActivity.class);
        switch (view.getId()){
            case R.id.tv_public_customer_records://公盘客源录音
                intent.setAction("ACTION_CUSTOMER_PUBLIC");
                startActivity(intent);
                break;
            case R.id.tv_potential_customer_records://潜力客源录音
                intent.setAction("ACTION_CUSTOMER_POTENTIAL");
                startActivity(intent);
                break;
            case R.id.tv_potential_house_records://潜力房源录音
                intent.setAction("ACTION_HOUSE_POTENTIAL");
                startActivity(intent);
                break;
            case R.id.tv_olyuekan_records://独家带看
                intent.setAction("ACTION_OLYUEKAN");
                startActivity(intent);
                break;
            case R.id.tv_customer_records://个人客源
                intent.setAction("ACTION_CUSTOMER");
                startActivity(intent);
                break;
            case R.id.tv_olentrust_records://独家有效房源
                intent.setAction("ACTION_ENTRUST");
                startActivity(intent);
                break;
            case R.id.tv_importcust_records://公盘客源
                intent.setAction("ACTION_IMPORTCUST");
                startActivity(intent);
                break;
            case R.id.tv_valid_house_records://普通有效房源
                intent.setAction("ACTION_HOUSE");
                startActivity(intent);
                break;
        }
    }
}
