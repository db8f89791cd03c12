/*
 * Lets an edit field report its validity to a CheckStatusTextView through the ValidStatusObserable
 * interface. After each text change it pushes its current isValid result to the StatusListener
 * given through setListener.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that counts as valid while its trimmed text is non-empty, and tells a
 * CheckStatusTextView on every edit.
 */
public class CheckValidEditText extends AppCompatEditText implements CheckStatusTextView.ValidStatusObserable {

    private CheckStatusTextView.StatusListener mListener;

    public CheckValidEditText(Context context) {
        this(context, null);
    }

    public CheckValidEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the normal EditText look when
        // using the three-argument super constructor.
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports after every change, even when validity stays the same. With no listener
                // set, nothing is reported.
                if (mListener != null) mListener.status(isValid());
            }
        });
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isValid() {
        // Whitespace-only text counts as empty, so "  " gives false.
        return !TextUtils.isEmpty(getText().toString().trim());
    }
}
