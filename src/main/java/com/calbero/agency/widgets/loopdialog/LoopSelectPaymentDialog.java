package com.calbero.agency.widgets.loopdialog;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Bottom dialog for a rent payment pattern "付 n 押 m" (months paid per period, months of
 * deposit); 确定 reports n then m.
 */
public class LoopSelectPaymentDialog extends LoopDialog {

    private final OnSelectListener mListener;
    private final NumberPicker mPayMonths, mDepositMonths;

    private LoopSelectPaymentDialog(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        mPayMonths = addWheel("付", 1, 12, 3, null);
        mDepositMonths = addWheel("押", 0, 12, 1, null);
    }

    @Override
    void onConfirm() {
        if (mListener != null) mListener.onSelect(mPayMonths.getValue(), mDepositMonths.getValue());
    }

    public interface OnSelectListener {
        /** payMonths is the 付 wheel, depositMonths the 押 wheel. */
        void onSelect(int payMonths, int depositMonths);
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

        public LoopSelectPaymentDialog build() {
            return new LoopSelectPaymentDialog(this);
        }
    }
}
