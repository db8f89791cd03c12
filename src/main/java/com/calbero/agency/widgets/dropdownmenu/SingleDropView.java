/*
 * Shows the labels of a string-array resource in a vertical RecyclerView and passes the tapped
 * entry's parameter and label to an OnSelectListener. Highlighting rests on a single selectedText
 * compared by text in convert, so every row equal to it is highlighted. setDefault resets it to
 * "不限".
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class SingleDropView extends RelativeLayout {

    private RecyclerView mRecView;
    private String[] items;
    private OnSelectListener mOnSelectListener;
    private BaseQuickAdapter<String, BaseViewHolder> mQuickAdapter;
    private String selectedText = "";
    private String[] itemParams;

    public SingleDropView(Context context) {
        super(context);
        init(context);
    }

    /**
     * itemId and itemParamId must be parallel arrays, because a tap at position i sends
     * itemParams[i] together with items[i].
     */
    public SingleDropView(Context context, int itemId,int itemParamId) {
        super(context);
        items = context.getResources().getStringArray(itemId);
        itemParams = context.getResources().getStringArray(itemParamId);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_distance, this, true);
        mRecView = (RecyclerView) findViewById(R.id.recycler_view);

        final List<String> strings = Arrays.asList(items);
        mRecView.setLayoutManager(new LinearLayoutManager(context));
        mQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.choose_item, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.tv_choose_item);
                textView.setText(item);
                // The null check matters because selectedText can be set to any entry's text. A
                // row is highlighted only on an exact text match.
                if (selectedText!=null&&selectedText.equals(item)) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }
        };
        mRecView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, the tap is ignored entirely and the highlight does not
                // move.
                if (mOnSelectListener != null) {
                    selectedText = strings.get(position);
                    mQuickAdapter.notifyDataSetChanged();
                    mOnSelectListener.getValue(itemParams[position],items[position]);
                }
            }


        });
        // Runs after the adapter exists because setDefault notifies it. The entry whose text is
        // "不限" starts out highlighted.
        setDefault();
    }

    public void setDefault() {

        selectedText = "不限";
        mQuickAdapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String distance,String showText);
    }
}
