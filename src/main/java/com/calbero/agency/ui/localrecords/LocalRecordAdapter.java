/*
 * Shows recordings stored on the device as a grouped list with one header per group and one row
 * per recording, and keeps a delete mode in which rows and whole groups can be marked. setData
 * supplies the groups; delete and cancelDelete switch the mode and set or clear the marks; the
 * caller reads the marks back through getData. The adapter has one click listener for headers and
 * one for children. A group's mark is worked out again from its children each time its header is
 * bound, so toggling a child changes the group's radio button after the next full rebind.
 */
package com.calbero.agency.ui.localrecords;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.LocalRecordEntity;
import com.calbero.agency.model.entity.LocalRecordGroupEntity;
import com.calbero.agency.model.entity.PlayRecordEntity;
import com.calbero.agency.ui.activity.PlayRecordActivity;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.widgets.groupadapter.BaseViewHolder;
import com.calbero.agency.widgets.groupadapter.GroupedRecyclerViewAdapter;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocalRecordAdapter extends GroupedRecyclerViewAdapter {

    /**
     * True while rows show radio buttons and taps toggle marks; it also disables the play button.
     */
    private boolean deleteStatus;
    /**
     * The same list object the caller passed in, so selection flags set here are the ones the
     * activity reads when deleting.
     */
    private List<LocalRecordGroupEntity> mList;


    public LocalRecordAdapter(Context context) {
        super(context);
    }

    public void setData(List<LocalRecordGroupEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Enters delete mode; with all set, marks every group and every child. Flowable.fromIterable
     * with no scheduler emits on the calling thread, so every mark is set before
     * notifyDataSetChanged runs.
     */
    public void delete(boolean all) {
        deleteStatus = true;
        if (all) {
            Flowable.fromIterable((mList))
                    .subscribe(entity -> {
                        entity.setSelected(true);
                        Flowable.fromIterable(entity.getList())
                                .subscribe(childEntity->childEntity.setSelected(true));
                    });
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves delete mode and clears every group and child mark in the same synchronous way.
     */
    public void cancelDelete() {
        deleteStatus = false;
        Flowable.fromIterable((mList))
                .subscribe(entity -> {
                    entity.setSelected(false);
                    Flowable.fromIterable(entity.getList())
                            .subscribe(childEntity->childEntity.setSelected(false));
                });
        notifyDataSetChanged();
    }

    public List<LocalRecordGroupEntity> getData() {
        return mList;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when either the group list or that group's child list is null.
        return mList != null ? mList.get(groupPosition).getList() == null ? 0 : mList.get(groupPosition).getList().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_localrecord_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_localrecord;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        LocalRecordGroupEntity entity = mList.get(groupPosition);
        holder.setText(R.id.tv_title, entity.getTitle());
        holder.setText(R.id.tv_subtitle, entity.getSubTitle());
        // The radio button is shown only in delete mode, but its checked state is set in both
        // modes.
        holder.setVisible(R.id.rb_selected, deleteStatus ? View.VISIBLE : View.GONE);
        // the group counts as selected only when every child is selected
        boolean groupSelect = false;
        // With no children the loop never runs and the group stays unmarked; one unmarked child
        // also leaves it unmarked. For example, children marked true, true, false give false.
        for (int i = 0; i < entity.getList().size(); i++) {
            if (!entity.getList().get(i).isSelected()){
                groupSelect = false;
                break;
            }
            groupSelect = true;
        }
        // Saves the derived mark back to the group, so the group flag always follows its children
        // rather than the last header tap.
        entity.setSelected(groupSelect);
        RadioButton radioButton= (RadioButton) holder.get(R.id.rb_selected);
        radioButton.setChecked(entity.isSelected());

        // Setting the listener on the adapter replaces the earlier one. It looks up the group from
        // the position passed in at click time, not from the one captured while binding.
        setOnHeaderClickListener(new OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                if (deleteStatus) {
                    LocalRecordGroupEntity entity = mList.get(groupPosition);
                    // Flips the group and copies the new value to every child. Tapping a
                    // half-marked group therefore marks all of its children.
                    entity.setSelected(!entity.isSelected());
                    Flowable.fromIterable(entity.getList())
                            .subscribe(childEntity->childEntity.setSelected(entity.isSelected()));
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        LocalRecordEntity entity = mList.get(groupPosition).getList().get(childPosition);

        try {
            // Reformats the stored time to drop the seconds, so 12:30:45 is shown as 12:30. A
            // value that does not parse is shown unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entity.getTime());
            holder.setText(R.id.tv_time, TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            holder.setText(R.id.tv_time, entity.getTime());
        }
        holder.setText(R.id.tv_from, entity.getFrom());
        holder.setText(R.id.tv_to, entity.getTo());
        // The call icon appears only when the record has a non-empty "to" value.
        holder.setVisible(R.id.iv_call, TextUtils.isEmpty(entity.getTo()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_source, TextUtils.isEmpty(entity.getSource()) ? "" : entity.getSource());
        // Draws a divider under the last child of every group except the final group. With 3
        // groups of 2 children, it shows under child 1 of groups 0 and 1 only.
        holder.setVisible(R.id.v_divider, childPosition == mList.get(groupPosition).getList().size() - 1 && groupPosition != mList.size() - 1 ? View.VISIBLE : View.GONE);

        holder.setVisible(R.id.rb_selected, deleteStatus ? View.VISIBLE : View.GONE);
        ImageView play=(ImageView)holder.get(R.id.iv_play);
        final RadioButton radioButton = (RadioButton) holder.get(R.id.rb_selected);
        radioButton.setChecked(entity.isSelected());
        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Outside delete mode a child tap does nothing. In delete mode it flips that
                // record's mark, and the full rebind updates the header's derived mark.
                if (deleteStatus) {
                    LocalRecordEntity entity = mList.get(groupPosition).getList().get(childPosition);
                    entity.setSelected(!entity.isSelected());
                    notifyDataSetChanged();
                }
            }
        });
        // Playback is blocked while marking so that taps on the row only change selection.
        play.setEnabled(!deleteStatus);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the record bound here, captured when bound, into the "model" extra for the
                // player. It uses from as the teller name and to as the customer name, and sets
                // group name and duration to empty strings.
                Intent intent=new Intent(mContext, PlayRecordActivity.class);
                PlayRecordEntity playRecordEntity = new PlayRecordEntity();
                playRecordEntity.setPath(entity.getPath());
                playRecordEntity.setTellName(entity.getFrom());
                playRecordEntity.setCustName(entity.getTo());
                playRecordEntity.setGroupName("");
                playRecordEntity.setTellTime(entity.getTime());
                playRecordEntity.setRecordUrl(entity.getUrl());
                playRecordEntity.setTimeLength("");
                intent.putExtra("model",playRecordEntity);
                mContext.startActivity(intent);
            }
        });
    }
}
