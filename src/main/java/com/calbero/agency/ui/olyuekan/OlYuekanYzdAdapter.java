/*
 * Binds each appointment record to one list row. The record's numeric status decides which action
 * buttons, status label, time text and assignment block are shown. Each row also holds a nested
 * ListView of the record's houses, which gets its own adapter on every bind and opens a house
 * detail screen when a house is tapped. Clicks on the cancel, edit, action, call and record views
 * are not handled here. They are registered as child clicks, so the owning fragment's listener
 * receives them with the row position.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OlYuekanYzdAdapter extends BaseQuickAdapter<OlYuekanYzdVO, BaseViewHolder> {
    /**
     * Held so the binder can resolve colors and start the house detail screen; the nested house
     * adapter is built from it too.
     */
    private Context mContext;

    public OlYuekanYzdAdapter(Context mContext) {
        super(R.layout.item_olyuekan_yzd);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OlYuekanYzdVO item) {
        helper.setText(R.id.tv_code, "编号：" + item.getCode())
                .setText(R.id.tv_name,item.getName());
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvOpr = helper.getView(R.id.tv_opr);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvDzText = helper.getView(R.id.tv_diaogong_text);
        TextView tvDz = helper.getView(R.id.tv_diaogong);
        LinearLayout layoutDz = helper.getView(R.id.layout_diaogong);
        TextView tvTime = helper.getView(R.id.tv_time);
        // Status 0 and 3 both show the action button as the scan-to-evaluate entry; status 3 also
        // shows a red overdue label and hides cancel and edit. Status 1 hides the action button
        // and shows the customer's requested time and the assignment block. Status 2 shows an
        // evaluated label and turns the action button into the 约转带 entry. The fragment's click
        // handler branches on the same status values.
        switch (item.getStatus()){
            case 0:
                tvStatus.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                tvOpr.setVisibility(View.VISIBLE);
                tvDzText.setVisibility(View.GONE);
                tvDz.setVisibility(View.GONE);
                layoutDz.setVisibility(View.GONE);
                tvOpr.setText("扫码评价");
                tvOpr.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvTime.setText(item.getTimeDuring());
                break;
            case 1:
                tvStatus.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                tvOpr.setVisibility(View.GONE);
                // The requested time is wrapped in a font tag so that Html.fromHtml colours it. An
                // empty or null custTime becomes the fixed placeholder, so custTime "" shows the
                // coloured placeholder followed by the contact prompt.
                String notice = "客户要求时间：<font color='#FF634D'>"+(TextUtils.isEmpty(item.getCustTime()) ? "暂无时间" : item.getCustTime())+"</font>,"+"请尽快联系";
                tvTime.setText(Html.fromHtml(notice));
                tvDzText.setVisibility(View.VISIBLE);
                tvDz.setVisibility(View.VISIBLE);
                layoutDz.setVisibility(View.VISIBLE);
                tvDz.setText(item.getDiaozu());
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已评价");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tvCancel.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                tvOpr.setVisibility(View.VISIBLE);
                tvDzText.setVisibility(View.GONE);
                tvDz.setVisibility(View.GONE);
                layoutDz.setVisibility(View.GONE);
                tvOpr.setText("约转带");
                tvOpr.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvTime.setText(item.getTimeDuring());
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("逾期");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvCancel.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                tvOpr.setVisibility(View.VISIBLE);
                tvDzText.setVisibility(View.GONE);
                tvDz.setVisibility(View.GONE);
                layoutDz.setVisibility(View.GONE);
                tvOpr.setText("扫码评价");
                tvOpr.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvTime.setText(item.getTimeDuring());
                break;
        }
        ListView lvHouse = helper.getView(R.id.lv_house);
        // The two divider lines are hidden together with the house list, so a record with no
        // houses shows no empty separators.
        if (item.getHouseVOList().size() == 0){
            lvHouse.setVisibility(View.GONE);
            helper.getView(R.id.line1).setVisibility(View.GONE);
            helper.getView(R.id.line2).setVisibility(View.GONE);
        }else {
            lvHouse.setVisibility(View.VISIBLE);
            helper.getView(R.id.line1).setVisibility(View.VISIBLE);
            helper.getView(R.id.line2).setVisibility(View.VISIBLE);
        }
        OlYuekanHouseAdapter mAdapter = new OlYuekanHouseAdapter(mContext);
        mAdapter.setData(item.getHouseVOList());
        lvHouse.setAdapter(mAdapter);
        // position indexes the item's house list directly; this lines up because the same list was
        // handed to the nested adapter just above.
        lvHouse.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent();
            intent.setClass(mContext, HouseDetailActivity.class);
            intent.putExtra("houseCode", item.getHouseVOList().get(position).getHouseDelCode());
            mContext.startActivity(intent);
        });
        // Runs after the adapter is set, so the height is computed from the rows just bound.
        SizeUtils.setListViewHeightBasedOnChildren(lvHouse);
        // Registering these ids sends their clicks to the adapter's OnItemChildClickListener,
        // which the fragment switches on by view id.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_opr);
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.iv_record);
    }
}
