package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its 4 views when built; a missing id or a view of another type fails at bind time.
 */
public class JubaoShikanActivity_ViewBinding<T extends JubaoShikanActivity> implements Unbinder {
    protected T target;

    public JubaoShikanActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mEditText = finder.findRequiredViewAsType(source, R.id.et_jubao_reason, "field 'mEditText'", EditText.class);
        target.mTvLeft = finder.findRequiredViewAsType(source, R.id.tv_jubao_content_count, "field 'mTvLeft'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlSelect = finder.findRequiredViewAsType(source, R.id.ll_select_jubao, "field 'mLlSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEditText = null;
        target.mTvLeft = null;
        target.mRecyclerView = null;
        target.mLlSelect = null;
        this.target = null;
    }
}
