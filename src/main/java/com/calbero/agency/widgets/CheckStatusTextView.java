/*
 * Combines the validity of registered ValidStatusObserable inputs into one boolean, which goes to
 * this view's StatusListener; it is true only when every input's isValid returns true. setListener
 * must be called before addObserable or removeObserable, because both call mListener without a
 * null check.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckStatusTextView extends AppCompatTextView {

    private StatusListener mListener;
    private List<ValidStatusObserable> mObserables;

    public CheckStatusTextView(Context context) {
        super(context);
    }

    public CheckStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(StatusListener listener) {
        mListener = listener;
    }

    public void addObserable(ValidStatusObserable... obserables) {
        if(mObserables == null) mObserables = new ArrayList<>();
        mObserables.addAll(Arrays.asList(obserables));
        boolean s = true;
        for(int i = 0; i < mObserables.size(); i++){
            // On every add, all registered inputs, including earlier ones, get a fresh listener
            // that replaces whatever listener they had. Any change in one input then rechecks the
            // whole list.
            mObserables.get(i).setListener(new StatusListener() {
                @Override
                public void status(boolean status) {
                    boolean s = true;
                    for(int j = 0; j < mObserables.size(); j ++) {
                        if(!mObserables.get(j).isValid()) {
                            s = false;
                        }
                    }
                    mListener.status(s);
                }
            });
            if(!mObserables.get(i).isValid()) s = false;
        }
        // Reports the combined state as soon as inputs are added, so the listener does not wait
        // for the first edit.
        mListener.status(s);
    }

    public void removeObserable(ValidStatusObserable... obserables) {
        if(mObserables == null) return;
        // After removal the remaining inputs are rechecked. With none left, the loop does not run
        // and true is reported.
        mObserables.removeAll(Arrays.asList(obserables));
        boolean s = true;
        for(int i = 0; i < mObserables.size(); i ++) {
            if(!mObserables.get(i).isValid()) s = false;
        }
        mListener.status(s);
    }


    /**
     * Implemented by the numeric edit texts; setListener receives the callback that triggers a
     * recheck.
     */
    public interface ValidStatusObserable {
        void setListener(StatusListener listener);
        boolean isValid();
    }

    /**
     * Receives true when every observed input is valid and false otherwise.
     */
    public interface StatusListener {
        void status(boolean status);
    }
 }
