/*
 * Binds import customer rows for ImportCustomerActivity and supplies sticky section headers from
 * each item's title. convert fills the time, source and owner text, then setView chooses which
 * action buttons and badges a row shows from the user's job code and stored id and group, the
 * item's owner, and importLevel. The activity sets importLevel after each load through
 * setImportLevel, which rebinds every row. The child ids registered in convert are handled by the
 * activity's child click listener.
 */
package com.calbero.agency.ui.importcus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.ImportCustomerVO;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;

public class ImportCustomerAdapter extends BaseQuickAdapter<ImportCustomerVO, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter {

    private Context mContext;
    /**
     * Level code from mapType, 0 to 4; it is 0 until the first setImportLevel call and selects the
     * inner branch in setView.
     */
    private int importLevel;

    public ImportCustomerAdapter(Context context) {
        super(R.layout.item_import_customer);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportCustomerVO item) {
        // Parses importTime and shows only hour and minute in 24-hour form, e.g. an afternoon
        // import at five past two shows as 14:05.
        helper.setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(item.getImportTime()), new SimpleDateFormat("HH:mm")))
                .setText(R.id.tv_src, "来源：" + item.getImportSrc())
                .setText(R.id.tv_owner, "归属：" + item.getOwnerName() + "@" + item.getOwnerGroupName());
        //设置item样式
        setView(helper, item);

        // These are the ids the activity's click switch handles; an id not registered here never
        // reaches that switch.
        helper.addOnClickListener(R.id.tv_invalid)
                .addOnClickListener(R.id.tv_record)
                .addOnClickListener(R.id.tv_dispatch)
                .addOnClickListener(R.id.tv_receive)
                .addOnClickListener(R.id.iv_call);
    }

    /**
     * 确定当前导入客类型
     */
    public void setImportLevel(int importLevel) {
        this.importLevel = importLevel;
        // Rebinds every visible row so setView applies the new level; this also fires the
        // activity's observer, which rebuilds the sticky headers.
        notifyDataSetChanged();
    }

    /**
     * 根据导入客归属人、所属店组、区域、战区、用户角色等判断导入客显示状态
     */
    private void setView(BaseViewHolder helper, ImportCustomerVO item) {
        TextView tvRecord = helper.getView(R.id.tv_record);
        // With no recordings the record button is greyed and disabled, so taps on it do not reach
        // the activity.
        if (item.getRecordNum() == 0) {
            tvRecord.setText("暂无录音");
            tvRecord.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tvRecord.setEnabled(false);
        } else {
            tvRecord.setText("录音");
            tvRecord.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvRecord.setEnabled(true);
        }

        TextView tvInvalid = helper.getView(R.id.tv_invalid),
                tvReceive = helper.getView(R.id.tv_receive),
                tvDispatch = helper.getView(R.id.tv_dispatch),
                tvOwner = helper.getView(R.id.tv_owner),
                tvTime = helper.getView(R.id.tv_time);

        // The stored employee id and group name are compared with the item's owner. ownerId and
        // ownerGroupName are called on directly, so every item needs both values.
        String userId = SPUtils.getEmpId();
        String grpName = SPUtils.getDepName();
        boolean isMine = false,
                isGroup = false;
        if (item.getOwnerId().equals(userId)) {//判断是否是自己的导入客
            isMine = true;
        }
        if (item.getOwnerGroupName().equals(grpName)) {//判断是否是组内的导入客
            isGroup = true;
        }
        String jobCode = SPUtils.getJobCode();
        // Each listed branch sets dispatch, invalid, receive and owner visibility plus the time
        // badge, because recycled rows must not keep another row's state. A job code or level
        // without a branch, such as JWYGW with level 0, changes none of them.
        switch (jobCode) {
            case "JWYGW": //当前用户为顾问
                // Level 1 shows invalid and receive and hides the owner and badge without checking
                // isMine. Levels 2 to 4 give the mine badge and the invalid action only to the
                // user's own rows; other rows show the owner instead.
                switch (importLevel) {
                    case 1: //我的
                        tvDispatch.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.VISIBLE);
                        tvReceive.setVisibility(View.VISIBLE);
                        tvOwner.setVisibility(View.GONE);
                        tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case 2: //组内
                    case 3: //区域
                    case 4: //战区
                        if (isMine) {
                            tvDispatch.setVisibility(View.GONE);
                            tvInvalid.setVisibility(View.VISIBLE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.GONE);
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_import_mine, 0);
                        } else {
                            tvDispatch.setVisibility(View.GONE);
                            tvInvalid.setVisibility(View.GONE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.VISIBLE);
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        break;
                }
                break;
            case "JFHJL": //当前用户为店长
                // At level 0 dispatch and invalid are always shown; receive and the mine badge
                // appear only on the user's own rows, and the owner only on other rows.
                switch (importLevel) {
                    case 0: //店组
                        if (isMine) {
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_import_mine, 0);
                            tvDispatch.setVisibility(View.VISIBLE);
                            tvInvalid.setVisibility(View.VISIBLE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.GONE);
                        } else {
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tvDispatch.setVisibility(View.VISIBLE);
                            tvInvalid.setVisibility(View.VISIBLE);
                            tvReceive.setVisibility(View.GONE);
                            tvOwner.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2: //组内
                        if (isMine) {
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_import_mine, 0);
                            tvDispatch.setVisibility(View.GONE);
                            tvInvalid.setVisibility(View.VISIBLE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.GONE);
                        } else {
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tvDispatch.setVisibility(View.GONE);
                            tvInvalid.setVisibility(View.VISIBLE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3: // 区域
                    case 4: //战区
                        // Only these two levels use isGroup: rows owned by someone in the user's
                        // group get the group badge and the invalid action, while rows from other
                        // groups show the owner and receive only.
                        if (isMine) {
                            tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_import_mine, 0);
                            tvDispatch.setVisibility(View.GONE);
                            tvInvalid.setVisibility(View.GONE);
                            tvReceive.setVisibility(View.VISIBLE);
                            tvOwner.setVisibility(View.GONE);
                        } else {
                            if (isGroup) {
                                tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_import_group, 0);
                                tvDispatch.setVisibility(View.GONE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvReceive.setVisibility(View.VISIBLE);
                                tvOwner.setVisibility(View.VISIBLE);
                            } else {
                                tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                tvDispatch.setVisibility(View.GONE);
                                tvInvalid.setVisibility(View.GONE);
                                tvReceive.setVisibility(View.VISIBLE);
                                tvOwner.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
            case "JQYJL": //区域经理
            case "JQYZJ": //区域总监
            case "JQYDS": //区域董事
                // These three codes ignore level and ownership: every row shows dispatch, invalid
                // and the owner, and hides receive.
                tvDispatch.setVisibility(View.VISIBLE);
                tvInvalid.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvOwner.setVisibility(View.VISIBLE);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }


    @Override
    public long getHeaderId(int position) {
        // Rows with equal titles get the same id, so adjacent rows with one title sit under one
        // header. Any failure reading the title, such as a null title, yields -1 instead of an
        // exception.
        long l = -1;
        try {
            l = Math.abs(getItem(position).getTitle().hashCode());
        } catch (Exception e) {

        }
        return l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_browse_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvCollectDate = (TextView) holder.itemView.findViewById(R.id.tv_house_collect_date);
        // Any error here is swallowed, and the header keeps the text it had before.
        try {
            tvCollectDate.setText(getItem(position).getTitle());
        } catch (Exception e) {
        }
    }

}
