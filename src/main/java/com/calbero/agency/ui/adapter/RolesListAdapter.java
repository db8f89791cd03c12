/*
 * Binds house role rows in two layouts picked by item type. Type 0 shows a single role with a call
 * icon. Type 1 shows three role rows (main, picture, video); each falls back to 暂无 in gray when
 * its user name is empty, and the shikan block stays collapsed until its toggle is tapped. Every
 * call icon shows a toast when no number is known, and otherwise hands the raw and #-escaped
 * number to PermissionUtils.startCall with the context cast to Activity.
 */
package com.calbero.agency.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.housedetail.HouseRolerVO;
import com.calbero.agency.utils.PermissionUtils;
import com.calbero.agency.utils.ToastUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 角色列表适配器
 */
public class RolesListAdapter extends BaseMultiItemQuickAdapter<HouseRolerVO, BaseViewHolder> {
    /**
     * Must be an Activity: the call handlers cast it before starting a call, and type 1 rows read
     * colors from its resources.
     */
    private Context mContext;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public RolesListAdapter(Context context, List<HouseRolerVO> data) {
        super(data);
        mContext = context;
        // convert tests only for type 0, so any other item type is bound through the type 1
        // layout's views.
        addItemType(0, R.layout.item_roler);
        addItemType(1, R.layout.item_roler_shikan);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseRolerVO item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_role_type, item.getRoleTypeName());
            helper.setText(R.id.tv_role_time, item.getCreateTime());
            //上完整姓名@部门名称
            helper.setText(R.id.tv_role_group, item.getUserName() + " @" + item.getGroupName());
            final ImageView ivCall = helper.getView(R.id.iv_role_call);
            ivCall.setOnClickListener(v -> {
                //获取设置的电话号码
                if (TextUtils.isEmpty(item.getHouRoleMobile())) {
                    ToastUtil.shortShow("暂无电话号码");
                } else {
                    String phone = item.getHouRoleMobile();
                    // # becomes %23 in the dialed form, and the original string is passed as well;
                    // e.g. "123#45" gives "123%2345".
                    String realNum = phone.trim().replace("#", "%23");
                    PermissionUtils.startCall((Activity) mContext, phone, realNum);
                }
            });
        } else {
            helper.setText(R.id.tv_role_type, item.getRoleTypeName());
            helper.setText(R.id.tv_role_time, item.getCreateTime());
            final ImageView ivCall = helper.getView(R.id.iv_role_call);
            // With no user name, the time and call icon are hidden and the group line reads 暂无 in
            // gray. Each branch resets both visibility and color, because row views are recycled.
            if (TextUtils.isEmpty(item.getUserName())) {
                helper.getView(R.id.tv_role_time).setVisibility(View.GONE);
                ivCall.setVisibility(View.GONE);
                helper.setText(R.id.tv_role_group, "暂无");
                helper.setTextColor(R.id.tv_role_group, mContext.getResources().getColor(R.color.text_gray));
            } else {
                helper.getView(R.id.tv_role_time).setVisibility(View.VISIBLE);
                ivCall.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_role_group, item.getUserName() + " @" + item.getGroupName());
                helper.setTextColor(R.id.tv_role_group, mContext.getResources().getColor(R.color.text_black));
            }
            // One listener dials the main role mobile and is shared by the main and picture call
            // icons.
            View.OnClickListener callListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.getHouRoleMobile())) {
                        ToastUtil.shortShow("暂无电话号码");
                    } else {
                        String phone = item.getHouRoleMobile();
                        String realNum = phone.trim().replace("#", "%23");
                        PermissionUtils.startCall((Activity) mContext, phone, realNum);
                    }
                }
            };
            ivCall.setOnClickListener(callListener);
            final TextView tvCheckShikan = helper.getView(R.id.tv_checkshikan);
            // The shikan block starts collapsed on every bind. Tapping the toggle reveals the
            // block and hides the toggle until the row is bound again.
            helper.getView(R.id.layout_shikan).setVisibility(View.GONE);
            tvCheckShikan.setVisibility(View.VISIBLE);
            tvCheckShikan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.getView(R.id.layout_shikan).setVisibility(View.VISIBLE);
                    tvCheckShikan.setVisibility(View.GONE);
                }
            });
            helper.setText(R.id.tv_role_time_pic, item.getCreateTimePic());
            // The picture row builds its group line before the empty-name check, which then
            // overwrites it with 暂无 when needed.
            helper.setText(R.id.tv_role_group_pic, item.getUserNamePic() + " @" + item.getGroupNamePic());
            final ImageView ivCallPic = helper.getView(R.id.iv_role_call_pic);
            ivCallPic.setOnClickListener(callListener);
            if (TextUtils.isEmpty(item.getUserNamePic())) {
                helper.getView(R.id.tv_role_time_pic).setVisibility(View.GONE);
                ivCallPic.setVisibility(View.GONE);
                helper.setText(R.id.tv_role_group_pic, "暂无");
                helper.setTextColor(R.id.tv_role_group_pic, mContext.getResources().getColor(R.color.text_gray));
            } else {
                helper.getView(R.id.tv_role_time_pic).setVisibility(View.VISIBLE);
                ivCallPic.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_role_group_pic, item.getUserNamePic() + " @" + item.getGroupNamePic());
                helper.setTextColor(R.id.tv_role_group_pic, mContext.getResources().getColor(R.color.text_black));
            }
            helper.setText(R.id.tv_role_time_video, item.getCreateTimeVideo());
            helper.setText(R.id.tv_role_group_video, item.getUserNameVideo() + " @" + item.getGroupNameVideo());

            final ImageView ivCallVideo = helper.getView(R.id.iv_role_call_video);
            // The video row dials its own mobile rather than the main one.
            ivCallVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.getHouRoleMobileVideo())) {
                        ToastUtil.shortShow("暂无电话号码");
                    } else {
                        String phone = item.getHouRoleMobileVideo();
                        String realNum = phone.trim().replace("#", "%23");
                        PermissionUtils.startCall((Activity) mContext, phone, realNum);
                    }
                }
            });
            // Applies the same empty-name fallback as the main row, using the video fields.
            if (TextUtils.isEmpty(item.getUserNameVideo())) {
                helper.getView(R.id.tv_role_time_video).setVisibility(View.GONE);
                ivCallVideo.setVisibility(View.GONE);
                helper.setText(R.id.tv_role_group_video, "暂无");
                helper.setTextColor(R.id.tv_role_group_video, mContext.getResources().getColor(R.color.text_gray));
            } else {
                helper.getView(R.id.tv_role_time_video).setVisibility(View.VISIBLE);
                ivCallVideo.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_role_group_video, item.getUserNameVideo() + " @" + item.getGroupNameVideo());
                helper.setTextColor(R.id.tv_role_group_video, mContext.getResources().getColor(R.color.text_black));
            }


        }
    }
}
