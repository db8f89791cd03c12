/*
 * Shows a grid of photos with an "add" tile after them, capped at 9 cells. Photo cells load their
 * image with Glide and show a delete icon only when the photo is editable. Item clicks and delete
 * clicks go through one onClick, which passes the view's position tag to the item listener. A
 * validity listener learns through dataChanged whether at least one photo is present.
 */
package com.calbero.agency.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.inter.RecItemClickListener;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.photopicker.utils.AndroidLifecycleUtils;

import java.util.ArrayList;

public class PhotoAdapter extends
        RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>
        implements View.OnClickListener, CheckStatusTextView.ValidStatusObserable {

    public static final int MAX = 9;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_HUXING = 3;
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<ShiKanImage> photoPaths;
    /**
     * Counted in getItemCount alongside the photos.
     */
    private ArrayList<ShiKanImage> existHuxingPaths = new ArrayList<>();

    private RecItemClickListener mOnItemClickListener;

    CheckStatusTextView.StatusListener mListener;

    public PhotoAdapter(Context context, ArrayList<ShiKanImage> paths) {
        this.photoPaths = paths;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Every clickable view carries its position as a tag, so the listener gets both the view and
     * the position. Delete and photo clicks on the same cell report the same position, and the add
     * tile reports photoPaths.size().
     */
    @Override public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(
                    v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(RecItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        switch (viewType) {
            case TYPE_ADD:
                itemView = inflater.inflate(R.layout.item_picker_add, parent,
                        false);
                break;
            case TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.item_picker_photo,
                        parent, false);
                break;
        }

        // Both cell types route their clicks through this adapter's onClick.
        itemView.setOnClickListener(this);

        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_PHOTO) {

            holder.itemView.setTag(position);

            // Glide is only started when the view's context allows image loading.
            boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(
                    holder.ivPhoto.getContext());

            ShiKanImage shiKanImage = photoPaths.get(position);
            String path = shiKanImage.getPath();

            if (canLoadImage) {
                GlideApp.with(mContext)
                        .load(path)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .thumbnail(0.1f)//按比加载
                        .into(holder.ivPhoto);
            }
            // The delete icon is set in both branches because recycled holders keep their old
            // visibility.
            if (!photoPaths.get(position).isEditable()) { //不可删除
                holder.ivDelete.setVisibility(View.GONE);
            }else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            holder.ivDelete.setTag(position);//删除
            holder.ivDelete.setOnClickListener(this);

        } else {
            // The add tile takes the position just past the last photo, which tells the listener
            // it was the add tile.
            holder.itemView.setTag(photoPaths.size());
        }
    }

    @Override public int getItemCount() {
        // With 3 photos the count is 3+0+1=4, so positions 0-2 are photos and 3 is the add tile.
        // With 9 photos the count is 10 and is capped to 9.
        int count = photoPaths.size() + existHuxingPaths.size()+1;
        if (count > 9) {
            return 9;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // With 9 photos the add tile would be at position 9, which the capped count never reaches,
        // so all 9 cells are photos.
        if ( position== photoPaths.size() && position!=9) {
            //如果未满额，最后一个添加更多item
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean isValid() {
        // The adapter is valid when at least one photo is present; a null list counts as invalid.
        if (photoPaths != null && photoPaths.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Pushes the current validity to the listener, and does nothing if no listener is set.
     */
    public void dataChanged() {
        if (mListener != null) {
            mListener.status(isValid());
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivDelete;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
