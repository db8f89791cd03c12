package com.calbero.agency.widgets.loopdialog;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog with year, month and day wheels. 确定 reports the date (month 1-12) and whether it
 * keeps the rule: rules 0 allows today or later, rules 1 today or earlier.
 */
public class LoopTimePickerDialog extends LoopDialog {

    private final OnSelectListener mListener;
    private final int mRules;
    private final NumberPicker mYear, mMonth, mDay;

    private LoopTimePickerDialog(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        mRules = builder.rules;
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        if (builder.defaultDate != null) c.setTime(builder.defaultDate);
        mYear = addWheel(null, thisYear - 10, thisYear + 10, c.get(Calendar.YEAR), "年");
        mMonth = addWheel(null, 1, 12, c.get(Calendar.MONTH) + 1, "月");
        mDay = addWheel(null, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH), "日");
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> {
            Calendar m = Calendar.getInstance();
            m.clear();
            m.set(mYear.getValue(), mMonth.getValue() - 1, 1);
            mDay.setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDay.setWrapSelectorWheel(true);
        };
        mYear.setOnValueChangedListener(fixDays);
        mMonth.setOnValueChangedListener(fixDays);
    }

    @Override
    void onConfirm() {
        if (mListener == null) return;
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        boolean valid = mRules == 1 ? !picked.after(start) : !picked.before(start);
        mListener.onSelect(valid, mYear.getValue(), mMonth.getValue(), mDay.getValue());
    }

    public interface OnSelectListener {
        void onSelect(boolean isValid, int year, int month, int day);
    }

    public static class Builder {
        private final Context context;
        private OnSelectListener listener;
        private int rules;
        private Date defaultDate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRules(int rules) {
            this.rules = rules;
            return this;
        }

        public Builder setDefaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public LoopTimePickerDialog build() {
            return new LoopTimePickerDialog(this);
        }
    }
}
