/*
 * A collapsible multi-select field. Tapping the header row shows or hides a grid of
 * SelectItemEntity chips and turns the arrow, and tapping a chip flips its selected flag within an
 * optional limit. Selection lives on the entities themselves; selectedNum mirrors how many are
 * selected and drives both the limit check and the adapter's greyed-out look. After each change
 * the selected texts are joined with "、" into the content line. The grid has no adapter until
 * setList runs, so chips can only be tapped after it.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DropMultiSelectView extends LinearLayout {

    private Context mContext;
    private RelativeLayout mLayout;
    private TextView tvTitle, tvSubTitle, tvContent;
    private NoScroolGridView mGridView;
    private List<SelectItemEntity> mList;
    private SelectAdapter mAdapter;
    private ImageView ivArrow;
    /**
     * Tracks whether the grid is shown; both the header click and toggle keep it in step with the
     * grid visibility and the arrow angle.
     */
    private boolean lvExpand = false;
    private StatusListener mStatusListener;
    /**
     * Defaults to Integer.MAX_VALUE, so without setMaxSelectedNum there is in effect no limit.
     */
    private int selectedMaxNum = Integer.MAX_VALUE;
    /**
     * Count of selected entities in mList, kept by hand: set from the data in setList and moved by
     * one on each accepted chip tap.
     */
    private int selectedNum = 0;
    StringBuffer mSelectedSb = new StringBuffer();

    public DropMultiSelectView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_multiselect, this);
        init();
    }

    public DropMultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_multiselect, this);
        init();
    }

    private void init(){
        mLayout = (RelativeLayout) findViewById(R.id.layout_dropdown_title);
        tvTitle = (TextView) findViewById(R.id.tv_dropdown_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_dropdown_subtitle);
        tvContent = (TextView) findViewById(R.id.tv_dropdown_content);
        mGridView = (NoScroolGridView) findViewById(R.id.gv_dropdown_item);
        mList = new ArrayList<>();
        ivArrow = (ImageView) findViewById(R.id.iv_arrow_right);
        mLayout.setOnClickListener(v -> {
            if (lvExpand) {
                //合上
                mGridView.setVisibility(GONE);
                // The arrow swings back from 90 to 0 degrees about its pivot; setFillAfter keeps
                // the end angle instead of snapping back when the animation finishes.
                RotateAnimation animClose = new RotateAnimation(90, 0, ivArrow.getPivotX(), ivArrow.getPivotY());
                animClose.setFillAfter(true);
                ivArrow.startAnimation(animClose);
            } else {
                //展开
                mGridView.setVisibility(VISIBLE);
                RotateAnimation animOpen = new RotateAnimation(0, 90, ivArrow.getPivotX(), ivArrow.getPivotY());
                animOpen.setFillAfter(true);
                ivArrow.startAnimation(animOpen);
            }
            // Flipped after the branch, so the branch tests the state before this tap and the
            // listener receives the new state.
            lvExpand = !lvExpand;
            if (mStatusListener != null)
                mStatusListener.status(lvExpand);
        });

        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            SelectItemEntity entity = mList.get(position);
            if (entity.isSelected()) {
                selectedNum--;
                entity.setSelected(!entity.isSelected());
                mAdapter.notifyDataSetChanged();
            } else {
                // At the limit an unselected chip is ignored, and nothing changes and the listener
                // is not called. Example: with a limit of 2 and two chosen, a third tap returns
                // here.
                if (selectedNum >= selectedMaxNum)
                    return;

                selectedNum++;
                entity.setSelected(!entity.isSelected());
                mAdapter.notifyDataSetChanged();
            }
            mSelectedSb.setLength(0);
            // Flowable.fromIterable with no scheduler emits on this thread during subscribe, so
            // the buffer is complete before the next line reads it.
            Flowable.fromIterable(mList)
                    .filter(item -> item.isSelected())
                    .subscribe(selectedItem -> mSelectedSb.append(selectedItem.getText() + "、"));
            // Every text gets a trailing "、", so the last character is cut: selections A and B
            // give "A、B、" and show "A、B". With none selected the field is cleared.
            if (mSelectedSb.toString().length() > 0)
                tvContent.setText(mSelectedSb.toString().substring(0, mSelectedSb.toString().length() - 1));
            else
                tvContent.setText("");

            // Reports false after every accepted tap, even though the grid stays open and lvExpand
            // is left as it is.
            if (mStatusListener != null)
                mStatusListener.status(false);
        });
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * 标题后的提示
     */
    public void setSubTitle(String subTitle){
        tvSubTitle.setText(subTitle);
    }

    /**
     * Replaces the data and builds a fresh adapter over the same list object, so selection flags
     * written by taps land on the caller's entities.
     */
    public void setList(List<SelectItemEntity> list){
        mList = list;
        mAdapter = new SelectAdapter(mContext, mList, R.layout.item_select);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Recounts from the entities' own flags, so items passed in already selected count toward
        // the limit and appear in the content text.
        selectedNum = getSelectedList().size();
        mSelectedSb.setLength(0);
        Flowable.fromIterable(getSelectedList())
                .subscribe(s -> mSelectedSb.append(s + "、"));
        if (mSelectedSb.toString().length() > 0)
            tvContent.setText(mSelectedSb.toString().substring(0, mSelectedSb.toString().length() - 1));
        else
            tvContent.setText("");
    }

    /**
     * 设置最多选择项数
     */
    public void setMaxSelectedNum(int num){
        selectedMaxNum = num;
    }

    class SelectAdapter extends CommonAdapter<SelectItemEntity> {

        public SelectAdapter(Context context, List<SelectItemEntity> mDatas, int itemLayoutId) {
            super(context, itemLayoutId, mDatas);
        }

        @Override
        public void convert(ViewHolder helper, SelectItemEntity item, int position) {
            TextView tvText = helper.getConvertView().findViewById(R.id.tv_select_item);
            tvText.setText(item.getText());
            tvText.setTextSize(12f);
            if (item.isSelected()) {
                tvText.setBackgroundResource(R.drawable.shape_bg_select_item_selected);
                tvText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                // Once the limit is reached, every unselected chip is drawn grey. Taps on those
                // chips are refused by the count check in the click listener, not by this styling.
                if (selectedNum >= selectedMaxNum) {
                    tvText.setBackgroundResource(R.drawable.shape_item_gray_corner5);
                    tvText.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                } else {
                    tvText.setBackgroundResource(R.drawable.selector_select_item);
                    tvText.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
        }
    }

    public List<String> getSelectedList(){
        List<String> list = new ArrayList<>();
        Flowable.fromIterable(mList)
            .filter(item -> item.isSelected())
            .subscribe(selectedItem -> list.add(selectedItem.getText()));
        return list;
    }

    /**
     * 切换到打开/关闭状态
     */
    public void toggle(boolean open) {
        // Sets the state directly rather than flipping it, and unlike a header tap it does not
        // notify the StatusListener.
        if (open) {
            mGridView.setVisibility(VISIBLE);
            RotateAnimation animOpen = new RotateAnimation(0, 90, ivArrow.getPivotX(), ivArrow.getPivotY());
            animOpen.setFillAfter(true);
            ivArrow.startAnimation(animOpen);
            lvExpand = true;
        } else {
            mGridView.setVisibility(GONE);
            RotateAnimation animClose = new RotateAnimation(90, 0, ivArrow.getPivotX(), ivArrow.getPivotY());
            animClose.setFillAfter(true);
            ivArrow.startAnimation(animClose);
            lvExpand = false;
        }
    }

    public interface StatusListener {
        void status(boolean lvExpand);
    }

    public void setStatusListener(StatusListener listener) {
        mStatusListener = listener;
    }
}
