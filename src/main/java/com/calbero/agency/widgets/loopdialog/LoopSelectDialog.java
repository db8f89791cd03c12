package com.calbero.agency.widgets.loopdialog;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Bottom dialog with one looping wheel over a list of texts; 确定 reports the text picked.
 */
public class LoopSelectDialog extends LoopDialog {

    private final List<String> mData;
    private final OnSelectListener mListener;
    private final NumberPicker mPicker;

    private LoopSelectDialog(Builder builder) {
        super(builder.context);
        mData = builder.data;
        mListener = builder.listener;
        mPicker = addWheel(null, 0, mData.size() - 1, 0, null);
        mPicker.setDisplayedValues(mData.toArray(new String[0]));
        mPicker.setWrapSelectorWheel(true);
    }

    @Override
    void onConfirm() {
        if (mListener != null) mListener.onSelect(mData.get(mPicker.getValue()));
    }

    public interface OnSelectListener {
        void onSelect(String selected);
    }

    public static class Builder {
        private final Context context;
        private List<String> data;
        private OnSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public LoopSelectDialog build() {
            return new LoopSelectDialog(this);
        }
    }
}
