/*
 * Shows each status point of a house status result as a list row with a display title, an optional
 * remark, a pass or fail icon and a nested ListView of that point's items. For every row, convert
 * builds a new inner MyAdapter over the point's items and then resizes the nested ListView to fit
 * all of them. The inner adapter picks the text and icon for each item. It also hides failed items
 * or not, based on a flag that the outer row sets from its position and the point's status.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.HouseStatusDto;
import com.calbero.agency.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeituiReasonAdapter extends BaseQuickAdapter<HouseStatusDto.ResultBean.StatusPointsBean,BaseViewHolder>{

    private Context mContext;
    private String mType;

    public WeituiReasonAdapter(Context context,String type){
        super(R.layout.item_weitui_reason);
        mContext =context;
        mType =type;
    }
    @Override
    protected void convert(BaseViewHolder helper, HouseStatusDto.ResultBean.StatusPointsBean item) {
        TextView tvPoint = helper.getView(R.id.tv_weitui_point);
        // Point names from the data are mapped to display titles, and an unknown name is shown
        // unchanged.
        switch (item.getPoint()){
            case "委托信息":
                tvPoint.setText("房源要求");
                break;
            case "图片信息":
                tvPoint.setText("图片要求");
                // Only the picture-information point makes this extra layout visible.
                helper.getView(R.id.layout_item_weituo_reason).setVisibility(View.VISIBLE);
                break;
            case "直推条件":
                tvPoint.setText("委托要求");
                break;
            case "激活人信息":
                tvPoint.setText("激活人要求");
                break;
                default:
                    tvPoint.setText(item.getPoint());
        }
        // A null or empty remark hides the remark view completely instead of leaving a blank line.
        if(TextUtils.isEmpty(item.getRemark()))
            helper.getView(R.id.tv_weitui_remark).setVisibility(View.GONE);
        else{
            helper.getView(R.id.tv_weitui_remark).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_weitui_remark,item.getRemark());
        }

        // isStatus true means the point passed, and the matching icon is set as the view's
        // background.
        ImageView iv =  helper.getView(R.id.iv_weitui_status);
        if(item.isStatus())
            iv.setBackgroundResource(R.drawable.ic_pass);
        else
            iv.setBackgroundResource(R.drawable.ic_fail);
        ListView lv= helper.getView(R.id.lv_weitui);
        // The first and last rows pass false, so their failed items stay visible with a wrong
        // mark, while each other row hides failed items only when its point passed. For example,
        // with five points, row 2 with status true hides its false items, but row 4, the last,
        // shows them.
        if(helper.getAdapterPosition() == getItemCount()-1||helper.getAdapterPosition()==0){
            lv.setAdapter(new MyAdapter(false,item.getItems()));
        }else {
            lv.setAdapter(new MyAdapter(item.isStatus(),item.getItems()));
        }
        // The nested list's height is set from its children so every item shows inside the row,
        // and this must run after setAdapter because the measure depends on the new items.
        SizeUtils.setListViewHeightBasedOnChildren(lv);
    }

    /**
     * An inner, non-static class, so it can use the outer adapter's mContext when inflating item
     * views.
     */
    class MyAdapter extends BaseAdapter{

        private List<HouseStatusDto.ResultBean.StatusPointsBean.ItemsBean> mList;
        /**
         * When true, items whose value is the string "false" have their row hidden instead of
         * being marked wrong.
         */
        private boolean isHideWrong;
        public MyAdapter(boolean hideWrong, List<HouseStatusDto.ResultBean.StatusPointsBean.ItemsBean> list){
            mList = list;
            isHideWrong = hideWrong;
        }
        @Override
        public int getCount() {
            // A null item list gives zero rows.
            return mList ==null?0: mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HouseStatusDto.ResultBean.StatusPointsBean.ItemsBean item = mList.get(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_weitui,parent,false);
            TextView tvDescribe =convertView.findViewById(R.id.tv_item_weitui_name);
            ImageView tvStatus =convertView.findViewById(R.id.tv_item_weitui_status);
            // itemValue is compared as text: "false" and "true" show the description with a wrong
            // or right icon, and any other value is itself shown as the text with a right icon.
            if (item.getItemValue().equals("false")) {
                tvDescribe.setText(item.getDescription());
                if (isHideWrong) {
                    convertView.findViewById(R.id.layout_item_weituo).setVisibility(View.GONE);
                }
                else {
                    convertView.findViewById(R.id.layout_item_weituo).setVisibility(View.VISIBLE);
                    tvStatus.setImageResource(R.drawable.ic_wrong);
                }
            } else if (item.getItemValue().equals("true")) {
                tvDescribe.setText(item.getDescription());
                tvStatus.setImageResource(R.drawable.ic_right);
            } else {
                tvDescribe.setText(item.getItemValue());
                tvStatus.setImageResource(R.drawable.ic_right);

            }
            // Known descriptions then overwrite the text chosen above, so this switch runs last
            // and wins, and a group item is hidden whatever its value.
            switch (item.getDescription()){
                case "关键实勘":
                    tvDescribe.setText("关键实勘（可自行上传实勘）");
                    break;
                case "小区外景图":
                    tvDescribe.setText("小区外景图（联系品控上传）");
                    break;
                case "佐证":
                    tvDescribe.setText("品控检核标签");
                    break;
                case "帐号异常":
                    // The account label is phrased the other way round, so its icon is inverted: a
                    // value of "true" shows the wrong icon and anything else shows the right one.
                    tvDescribe.setText("账号正常");
                    if (item.getItemValue().equals("true"))
                        tvStatus.setImageResource(R.drawable.ic_wrong);
                    else
                        tvStatus.setImageResource(R.drawable.ic_right);
                    break;
                case "委托状态":
                    tvDescribe.setText("有效房源");
                    break;
                case "组别":
                    convertView.findViewById(R.id.layout_item_weituo).setVisibility(View.GONE);
                    break;
            }

            return convertView;
        }
    }
}
