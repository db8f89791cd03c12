/*
 * Decimal input field that trims every edit to at most maxIntLen digits without a dot, or
 * maxDecLen digits after the dot, and strips a leading zero from whole numbers. It implements
 * ValidStatusObserable, so a CheckStatusTextView can attach a listener and be told after each
 * change whether the field holds a value. It behaves like CalcNumEditText except that init also
 * removes the default background. A numeric hint counts as a value when the text is empty.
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

public class DecNumEditText extends AppCompatEditText implements CheckStatusTextView.ValidStatusObserable {

    private CheckStatusTextView.StatusListener mListener;
    public DecNumEditText(Context context) {
        super(context);
        init();
    }

    public DecNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The limits default to 10 integer and 2 decimal digits; setLength replaces them, and the
     * change takes effect on the next edit.
     */
    private int maxIntLen = 10;
    private int maxDecLen = 2;

    private void init() {
        //输入框只能输入数字
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setGravity(Gravity.RIGHT);
        // Passing null removes the default edit-text background, so only the text and hint are
        // drawn.
        setBackgroundDrawable(null);
        setTextColor(getContext().getResources().getColor(R.color.text_black));
        setHintTextColor(getContext().getResources().getColor(R.color.text_gray));
        setTextSize(14);
        setOnFocusChangeListener(((view, hasFocus) -> {
            if(!hasFocus) {
                format();
            }
        }));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made by format re-enter afterTextChanged recursively, so text longer
                // than the limits loses one character per pass until it fits.
                format(DecNumEditText.this, s);
            }
        });
    }

    public void setLength(int intLen, int decLen) {
        maxIntLen = intLen;
        maxDecLen = decLen;
    }

    private void format(EditText et, Editable s) {
        String temp = et.getText().toString();
        // Drops a leading zero only when there is no dot: "07" becomes "7", while "0" and "0.7"
        // stay unchanged.
        if (temp.contains("0") && temp.indexOf("0") == 0 && temp.length() > 1 && !temp.contains(".")) {
            s.delete(0, 1);
        }
        if (temp.contains(".")) {
            int posDot = temp.indexOf(".");

            if (posDot < 0) return;
            // Input that begins with a dot, such as ".3", empties the field.
            if (posDot == 0) s.clear();

            else if (temp.length() - posDot - 1 > maxDecLen) {
                // Cuts the first digit beyond maxDecLen after the dot. With 2 decimals, "9.876"
                // has posDot 1, and delete(4,5) leaves "9.87".
                s.delete(posDot + maxDecLen + 1, posDot + maxDecLen + 2);
            }
        } else if (temp.length() > maxIntLen) {
            // Without a dot, text longer than maxIntLen loses the character at index maxIntLen.
            // With a limit of 10, an 11-digit entry keeps its first ten digits.
            s.delete(maxIntLen, maxIntLen + 1);
        }
        // The listener hears the result after every edit, including edits that trim nothing.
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
        // Empty text counts as valid when the hint parses as a BigDecimal, such as "0". A null
        // hint becomes the string "null", which fails to parse, so the result is false.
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
