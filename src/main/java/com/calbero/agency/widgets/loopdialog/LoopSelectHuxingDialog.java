package com.calbero.agency.widgets.loopdialog;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Bottom dialog with four looping wheels, 室 厅 卫 厨 (0-9 each); 确定 reports the four counts.
 */
public class LoopSelectHuxingDialog extends LoopDialog {

    private final OnSelectListener mListener;
    private final NumberPicker mBedroom, mLivingroom, mToilet, mKitchen;

    private LoopSelectHuxingDialog(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        mBedroom = addWheel(null, 0, 9, 1, "室");
        mLivingroom = addWheel(null, 0, 9, 1, "厅");
        mToilet = addWheel(null, 0, 9, 1, "卫");
        mKitchen = addWheel(null, 0, 9, 1, "厨");
    }

    @Override
    void onConfirm() {
        if (mListener != null) {
            mListener.onSelect(mBedroom.getValue(), mLivingroom.getValue(), mToilet.getValue(), mKitchen.getValue());
        }
    }

    public interface OnSelectListener {
        void onSelect(int bedroom, int livingroom, int toilet, int kitchen);
    }

    public static class Builder {
        private final Context context;
        private OnSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public LoopSelectHuxingDialog build() {
            return new LoopSelectHuxingDialog(this);
        }
    }
}
