/*
 * Numeric input field whose text watcher trims each edit to at most maxIntLen digits without a
 * dot, or maxDecLen digits after the dot, and drops a leading zero. It implements
 * ValidStatusObserable, so a CheckStatusTextView can attach a listener through setListener. After
 * every change the field pushes isValid to that listener. The field counts as valid when it has
 * text or when its hint parses as a number.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.calbero.agency.R;

import java.math.BigDecimal;

public class CalcNumEditText extends AppCompatEditText implements CheckStatusTextView.ValidStatusObserable {

    private CheckStatusTextView.StatusListener mListener;
    public CalcNumEditText(Context context) {
        super(context);
        init();
    }

    public CalcNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Defaults of 10 integer digits and 2 decimal digits; setLength changes them, and the new
     * limits apply from the next edit.
     */
    private int maxIntLen = 10;
    private int maxDecLen = 2;

    private void init() {
        //输入框只能输入数字
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setGravity(Gravity.RIGHT);
        setTextColor(getContext().getResources().getColor(R.color.text_black));
        setHintTextColor(getContext().getResources().getColor(R.color.text_gray));
        setTextSize(14);
        setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus) {
                format();
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each delete or clear inside format changes the Editable, so afterTextChanged
                // fires again recursively. Because each pass removes one character, overlong
                // pasted text is trimmed until it fits.
                format(CalcNumEditText.this, s);
            }
        });
    }

    public void setLength(int intLen, int decLen) {
        maxIntLen = intLen;
        maxDecLen = decLen;
    }

    private void format(EditText et, Editable s) {
        String temp = et.getText().toString();

        // Without a dot, a leading zero is removed: "05" becomes "5". A lone "0" and "0.5" are
        // kept.
        if (temp.contains("0") && temp.indexOf("0") == 0 && temp.length() > 1 && !temp.contains(".")) {
            s.delete(0, 1);
        }
        if (temp.contains(".")) {
            int posDot = temp.indexOf(".");

            if (posDot < 0) return;
            // Text that starts with a dot, such as ".5", is cleared entirely.
            if (posDot == 0) {
                s.clear();
            } else if (temp.length() - posDot - 1 > maxDecLen) {
                // Removes the first character beyond the allowed decimals. With maxDecLen 2,
                // "1.234" has posDot 1 and 3 decimals, so delete(4,5) leaves "1.23".
                s.delete(posDot + maxDecLen + 1, posDot + maxDecLen + 2);
            }
        } else if (temp.length() > maxIntLen) {
            // With maxIntLen 10, an 11-character "12345678901" has delete(10,11) applied, which
            // leaves the first ten digits.
            s.delete(maxIntLen, maxIntLen + 1);
        }
        if(mListener != null) {
            mListener.status(isValid());
        }
    }

    private void format() {
    }

    public void setListener(CheckStatusTextView.StatusListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isValid() {
        // An empty field is still valid if its hint is numeric, for example "0.00". A null hint
        // becomes "null", which makes BigDecimal throw, so the result is false.
        boolean s = !TextUtils.isEmpty(getText().toString());
        if(!s) {
            try {
                new BigDecimal(String.valueOf(getHint()));
                s = true;
            } catch (NumberFormatException e) {
                s = false;
            }
        }
        return s;
    }
}
