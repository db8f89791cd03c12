/*
 * Backs one photo list of the upload screen with AttachmentEntity rows. Each row loads its picId
 * as a 70 dp thumbnail and highlights which of three type buttons is chosen. The user can set the
 * type, delete the row, or open a preview of all photos at that index. Type taps change the entity
 * in place and redraw. A delete removes the entity, redraws, then tells the DeleteListener so the
 * activity can show its add footer again and resize the list.
 */
package com.calbero.agency.ui.addhouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.AttachmentEntity;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.widgets.photopicker.PhotoPreview;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class HouseUploadAdapter extends BaseAdapter {
    private Context mContext;
    private List<AttachmentEntity> mList;
    /**
     * Called once after each row is deleted.
     */
    private DeleteListener mListener;

    public HouseUploadAdapter(Context context, DeleteListener listener) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mListener = listener;
    }

    public void add(String path, int type) {
        mList.add(new AttachmentEntity(path, type));
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: calling set twice with two photos each leaves four rows.
     */
    public void set(List<AttachmentEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled, and the holder keeps its child views
        // in the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_house_upload, viewGroup, false);
            holder.iv = view.findViewById(R.id.iv_upload_img);
            holder.ivDelete = view.findViewById(R.id.iv_upload_delete);
            // The activity uses this same row layout as its add footer, so here the delete icon is
            // shown and the add label is hidden.
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.tvWechat = view.findViewById(R.id.tv_upload_wechat);
            holder.tvMessage = view.findViewById(R.id.tv_upload_message);
            holder.tvOther = view.findViewById(R.id.tv_upload_other);
            holder.layoutAdd = view.findViewById(R.id.layout_upload_add);
            view.findViewById(R.id.tv_upload_add).setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The thumbnail is requested at 70 dp converted to pixels. If loading fails, a default
        // image is shown.
        int width = SizeUtils.dp2px(mContext, 70);
        GlideApp.with(mContext)
                .load(mList.get(i).getPicId())
                .override(width)
                .error(R.drawable.ic_default_img)
                .into(holder.iv);

        // A null type resets all backgrounds to gray, so a recycled row does not keep the
        // highlight from another item.
        if (mList.get(i).getAttachmentType() != null) {
            // Each of the three known codes paints its own button red and the other two gray. Any
            // other code is handled like having no type, and all three buttons turn gray.
            switch (mList.get(i).getAttachmentType()) {
                case "10057001"://微信
                    holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_red_solid_corner20));
                    holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    break;
                case "10057002"://短信
                    holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_red_solid_corner20));
                    holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    break;
                case "10057003"://其他
                    holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_red_solid_corner20));
                    holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    break;
                default:
                    holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
                    break;
            }
        } else {
            holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
            holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
            holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
        }

        // Listeners are reassigned on every bind so they act on this row's index i. A tap stores
        // the type code on the entity itself, which is the object AddHouseUploadActivity.next()
        // later checks, and then redraws.
        holder.tvWechat.setOnClickListener(v -> {
            mList.get(i).setAttachmentType("10057001");
            notifyDataSetChanged();
        });
        holder.tvMessage.setOnClickListener(v -> {
            mList.get(i).setAttachmentType("10057002");
            notifyDataSetChanged();
        });
        holder.tvOther.setOnClickListener(v -> {
            mList.get(i).setAttachmentType("10057003");
            notifyDataSetChanged();
        });
        // The entity is removed before the redraw and the listener call, so getCount already
        // returns the smaller size when the activity recomputes heights. The holder's buttons are
        // grayed at once because this view may be bound to the next item.
        holder.ivDelete.setOnClickListener(v -> {
            mList.remove(i);
            holder.tvOther.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
            holder.tvMessage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
            holder.tvWechat.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_gray_corner20));
            notifyDataSetChanged();
            mListener.delete();
        });

        // The preview receives every picId in list order and opens on this row. The cast requires
        // the adapter to have been built with an Activity context, and 666 is the request code for
        // the result.
        holder.iv.setOnClickListener(v -> {
            PhotoPreview.builder()
                    .setPhotos(getPath())
                    .setCurrentItem(i)
                    .start((Activity) mContext, 666);
        });
        return view;
    }

    class ViewHolder {
        ImageView iv;
        ImageView ivDelete;
        TextView tvWechat;
        TextView tvMessage;
        TextView tvOther;
        LinearLayout layoutAdd;
    }

    /**
     * Returns the live list; AddHouseUploadActivity.next() merges it into the posted event.
     */
    public List<AttachmentEntity> getData() {
        return mList;
    }

    /**
     * Lets the owner react after a row is removed; the activity uses it to show the footer again
     * and resize the list.
     */
    public interface DeleteListener {
        void delete();
    }

    public ArrayList<String> getPath() {
        // Flowable.fromIterable with no scheduler emits on the calling thread, so listPath is
        // filled before it is returned. Example: rows with picIds a and b give [a, b].
        ArrayList<String> listPath = new ArrayList<>();
        Flowable.fromIterable(mList)
                .subscribe(entity -> {
                    listPath.add(entity.getPicId());
                });
        return listPath;
    }
}
