/*
 * Butter Knife binding for ModifyPriceActivity. The constructor looks up six views in the source
 * and assigns them to the target's fields: two EditTexts, two LinearLayouts and two unit
 * TextViews. unbind sets the same fields back to null. findRequiredViewAsType throws if an id is
 * missing or the view has a different type, so the layout must contain all six.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class ModifyPriceActivity_ViewBinding<T extends ModifyPriceActivity> implements Unbinder {
  protected T target;

  public ModifyPriceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEtBaojia = finder.findRequiredViewAsType(source, R.id.et_track_baojia, "field 'mEtBaojia'", EditText.class);
    target.mEtDijia = finder.findRequiredViewAsType(source, R.id.et_track_dijia, "field 'mEtDijia'", EditText.class);
    target.mLlBaojia = finder.findRequiredViewAsType(source, R.id.ll_track_baojia, "field 'mLlBaojia'", LinearLayout.class);
    target.mLlDijia = finder.findRequiredViewAsType(source, R.id.ll_track_dijia, "field 'mLlDijia'", LinearLayout.class);
    target.mTvUnit1 = finder.findRequiredViewAsType(source, R.id.tv_unit1, "field 'mTvUnit1'", TextView.class);
    target.mTvUnit2 = finder.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any repeat call stops here with an exception
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtBaojia = null;
    target.mEtDijia = null;
    target.mLlBaojia = null;
    target.mLlDijia = null;
    target.mTvUnit1 = null;
    target.mTvUnit2 = null;

    // Dropping the reference marks this binding as spent and releases the activity.
    this.target = null;
  }
}
