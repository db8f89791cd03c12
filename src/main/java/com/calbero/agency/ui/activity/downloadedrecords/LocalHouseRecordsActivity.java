/*
 * Lists downloaded house recordings grouped by key. LitePalManager.queryAllHouseDownload returns a
 * map from each key to its records; the outer RecyclerView shows one row per key, and each row
 * holds an inner RecyclerView listing that key's records. The toolbar is left empty and no
 * presenter is used.
 */
package com.calbero.agency.ui.activity.downloadedrecords;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dao.LPHouseRecordModel;
import com.calbero.agency.utils.LitePalManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalHouseRecordsActivity extends BaseActivity {

    @BindView(R.id.recycler_view_outer)
    RecyclerView mRvOuter;

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_record_outer;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The keys are copied once into a list, so row order follows the returned map's key order,
        // and later changes to the map's keys do not reach the outer list.
        Map<String, List<LPHouseRecordModel>> map = LitePalManager.queryAllHouseDownload();
        final ArrayList<String> strings = new ArrayList<>(map.keySet());
        mRvOuter.setLayoutManager(new LinearLayoutManager(mContext));
        mRvOuter.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.layout_record_inner,strings){

            // Every bind of an outer row builds a new layout manager and a new InnerRecordAdapter,
            // using the row's key to pick that group's records out of the captured map.
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setNestView(R.id.item_click);
                RecyclerView rvInner = (RecyclerView) helper.getView(R.id.recycler_view_inner);
                rvInner.setLayoutManager(new LinearLayoutManager(mContext));
                rvInner.setAdapter(new InnerRecordAdapter(R.layout.item_record_inner,map.get(item)));
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Binds one LPHouseRecordModel per inner row, writing its tell time, tell name and customer
     * name into the row's three text views.
     */
    class InnerRecordAdapter extends BaseQuickAdapter<LPHouseRecordModel,BaseViewHolder>{

        public InnerRecordAdapter(int layoutResId, @Nullable List<LPHouseRecordModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LPHouseRecordModel item) {
            helper.setText(R.id.tv_call_time, item.getTellTime());
            helper.setText(R.id.tv_caller, item.getTellName());
            helper.setText(R.id.tv_custom, item.getCustName());
        }
    }
}
