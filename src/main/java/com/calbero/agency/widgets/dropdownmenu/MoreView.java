/*
 * Builds a filter panel from menu_more with four SelectGridView grids, filled from string arrays,
 * and a floor RangeBar, and reports the choices through MoreMenuEnsureListener. Selections live in
 * the grids until the ensure button copies them into the cached fields and forwards them. The
 * clear button wipes both the grids and the fields, then calls onMenuClear. getTagParam and
 * setGridTagUnselect(String) read the tag and outline grids directly. setOnMoreMenuEnsureListener
 * has to be called before either button is tapped, because both buttons call mListener.
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.widgets.SelectGridView;
import com.calbero.agency.widgets.rangebar.RangeBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MoreView extends LinearLayout {


    private MoreMenuEnsureListener mListener;
    private SelectItemEntity areaItem;
    private SelectItemEntity orientationItem;
    private SelectItemEntity outlineStateItem;
    private List<SelectItemEntity> mTagList;
    /**
     * Thumb indices as strings, written by the range bar listener. Null means no floor filter, and
     * that is also what the ensure button sends if the bar was never moved.
     */
    private String startFloor;
    private String endFloor;
    private RangeBar mRangeFloor;
    private SelectGridView mGridSquare;
    private SelectGridView mGridOri;
    private SelectGridView mGridTag;
    private SelectGridView mGridOutline;
    private String[] tags;
    /**
     * Chooses the tag array in init: "s" loads tag_s_item and "r" loads tag_z_item.
     */
    private String mDealType;

    public MoreView(Context context, String dealType) {
        super(context);
        mDealType = dealType;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View menuView = inflater.inflate(R.layout.menu_more, this);
        mGridSquare = (SelectGridView) menuView.findViewById(R.id.grid_area);
        mGridOri = (SelectGridView) menuView.findViewById(R.id.grid_ori);
        mGridTag = (SelectGridView) menuView.findViewById(R.id.grid_tag);
        mGridOutline = (SelectGridView) menuView.findViewById(R.id.grid_push_outline);
        TextView tvClearMenu = (TextView) menuView.findViewById(R.id.tv_clear_menu);
        TextView tvEnsureMenu = (TextView) menuView.findViewById(R.id.tv_ensure_menu);
        mRangeFloor = (RangeBar) menuView.findViewById(R.id.range_floor);
        final TextView tvFloorRange = (TextView) menuView.findViewById(R.id.tv_floor_range);
        LinearLayout mLlMore = (LinearLayout) menuView.findViewById(R.id.ll_more);
        mGridSquare.setTitle("面积");
        mGridOri.setTitle("朝向");
        mGridTag.setTitle("标签");
        mGridOutline.setTitle("外网状态");
        // 22 ticks give thumb indices 0 to 21. Index 21 is the open top end shown as "20层+", so 0
        // to 21 is the full range that reset and clear restore.
        mRangeFloor.setTickCount(22);
        mRangeFloor.setOnRangeBarChangeListener((rangeBar, leftThumbIndex, rightThumbIndex) -> {
            startFloor = leftThumbIndex + "";
            endFloor = rightThumbIndex + "";
            // Left 3 and right 21 shows "3层-20层+", while right 12 shows "3层-12层". The stored
            // strings keep the raw index, so endFloor is "21" in the first case.
            if (rightThumbIndex <= 20) {
                tvFloorRange.setText(leftThumbIndex + "层-" + rightThumbIndex + "层");
            } else {
                tvFloorRange.setText(leftThumbIndex + "层-20层+");
            }

        });
        List<SelectItemEntity> outlines = new ArrayList<>();
        String[] outlinItems = getResources().getStringArray(R.array.push_outline_tag);
        for (String item : outlinItems
                ) {
            SelectItemEntity entity = new SelectItemEntity();
            entity.setText(item);
            outlines.add(entity);
        }
        mGridOutline.setData(outlines, 3, false);
        List<SelectItemEntity> areas = new ArrayList<>();
        String[] areaParams = getResources().getStringArray(R.array.area_param);
        String[] areaItems = getResources().getStringArray(R.array.area_item);
        // areaParams is read at the same index as areaItems, so area_param needs at least as many
        // entries as area_item. The text is the label and the code is the value passed on.
        for (int i = 0; i < areaItems.length; i++) {
            SelectItemEntity item = new SelectItemEntity();
            item.setText(areaItems[i]);
            item.setCode(areaParams[i]);
            areas.add(item);
        }
        mGridSquare.setData(areas, 3, false);
        List<SelectItemEntity> oris = new ArrayList<>();
        String[] oriItems = getResources().getStringArray(R.array.house_orientation);
        String[] oriParams = getResources().getStringArray(R.array.direction_param);
        // Same pairing as the area grid: direction_param must line up index for index with
        // house_orientation.
        for (int i = 0; i < oriItems.length; i++) {
            SelectItemEntity item = new SelectItemEntity();
            item.setText(oriItems[i]);
            item.setCode(oriParams[i]);
            oris.add(item);
        }
        mGridOri.setData(oris, 3, false);
        if ("s".equals(mDealType)) {
            tags = getResources().getStringArray(R.array.tag_s_item);
        } else if ("r".equals(mDealType)) {
            tags = getResources().getStringArray(R.array.tag_z_item);
        }
        List<SelectItemEntity> tagList = new ArrayList<>();
        // Flowable.fromArray with no scheduler emits synchronously on subscribe, so tagList is
        // complete before setData on the next line.
        Flowable.fromArray(tags).subscribe(s -> {
            SelectItemEntity item = new SelectItemEntity();
            item.setText(s);
            tagList.add(item);
        });
        mGridTag.setData(tagList, 3, true);
        // Consume clicks so they do not fall through the menu
        mLlMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        tvClearMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridSquare.setAllUnselect();
                mGridOri.setAllUnselect();
                mGridTag.setAllUnselect();
                mGridOutline.setAllUnselect();
                mGridSquare.getAdapter().notifyDataSetChanged();
                mGridOri.getAdapter().notifyDataSetChanged();
                mGridTag.getAdapter().notifyDataSetChanged();
                mGridOutline.getAdapter().notifyDataSetChanged();
                // Restores 0 and 21, the full range that the ensure handler treats as no floor
                // filter.
                mRangeFloor.setThumbIndices(0, 21);
                areaItem = null;
                orientationItem = null;
                mTagList = null;
                outlineStateItem = null;
                startFloor = null;
                endFloor = null;
                mListener.onMenuClear();

            }
        });
        tvEnsureMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelectItemEntity> areaList = mGridSquare.getSelectedData();
                // These grids are read as single-choice: only the first selected entry is kept, or
                // null when nothing is selected.
                areaItem = areaList.size() > 0 ? areaList.get(0) : null;
                List<SelectItemEntity> oriList = mGridOri.getSelectedData();
                orientationItem = oriList.size() > 0 ? oriList.get(0) : null;
                List<SelectItemEntity> outlineList = mGridOutline.getSelectedData();
                outlineStateItem = outlineList.size() > 0 ? outlineList.get(0) : null;
                // Tags are kept as the whole selected list, which may be empty.
                mTagList = mGridTag.getSelectedData();
                // Full range means no floor filter
                if ("0".equals(startFloor) && "21".equals(endFloor)) {
                    startFloor = null;
                    endFloor = null;
                }
                mListener.onMenuEnsure(areaItem, orientationItem, outlineStateItem, mTagList, startFloor, endFloor);
            }
        });
    }

    public void setOnMoreMenuEnsureListener(MoreMenuEnsureListener listener) {
        mListener = listener;
    }

    /**
     * Unselects every grid and resets the bar. Unlike the clear button, it leaves the cached
     * fields as they are, does not call notifyDataSetChanged and does not call the listener.
     */
    public void resetAll() {
        setGridSquareUnselect();
        setGirdOriUnselect();
        setGridTagUnselect();
        resetFloor();
    }

    public void resetFloor() {
        mRangeFloor.setThumbIndices(0, 21);
    }

    public void setGridSquareUnselect() {

        mGridSquare.setAllUnselect();
    }

    public void setGirdOriUnselect() {

        mGridOri.setAllUnselect();
    }

    public void setGridTagUnselect() {

        mGridTag.setAllUnselect();
        mGridOutline.setAllUnselect();
    }
    /**
     * Searches the tag grid first and stops at the first entry whose text matches. The outline
     * grid is searched only when no tag matches, so a label present in both grids is cleared in
     * the tag grid alone.
     */
    public void setGridTagUnselect(String tagName) {
        List<SelectItemEntity> tagList = mGridTag.getSelectedData();
        for (SelectItemEntity item : tagList) {
            if (item.getText().equals(tagName)) {
                item.setSelected(false);
                return;
            }
        }
        List<SelectItemEntity> outlineList = mGridOutline.getSelectedData();
        for (SelectItemEntity item : outlineList) {
            if (item.getText().equals(tagName)) {
                item.setSelected(false);
                break;
            }
        }
    }

    public interface MoreMenuEnsureListener {
        void onMenuEnsure(SelectItemEntity areaItem, SelectItemEntity orientationItem,
                          SelectItemEntity outlineItem,
                          List<SelectItemEntity> tagList, String startFloor, String endFloor);

        void onMenuClear();
    }

    /**
     * Joins the texts of the selected tags and outline entries with "-". Tags A and B plus outline
     * C give "A-B-C", and nothing selected gives null rather than an empty string.
     */
    public String getTagParam(){
        String tagData = "";
        List<SelectItemEntity> tagList = mGridTag.getSelectedData();
        List<SelectItemEntity> outlineList = mGridOutline.getSelectedData();
        // Outline entries are appended after the tags, so they always come last in the joined
        // string.
        tagList.addAll(outlineList);
        if (tagList.size()>0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i ==0) {
                    tagData = tagList.get(i).getText();
                }else {
                    tagData +="-"+tagList.get(i).getText();
                }
            }
        }else {
            tagData = null;
        }
        return tagData;
    }
}
