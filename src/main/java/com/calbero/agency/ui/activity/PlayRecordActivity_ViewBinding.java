/*
 * Generated Butter Knife binding that looks up each @BindView field of PlayRecordActivity by id
 * through Finder in the constructor, and nulls them all in unbind. The returned Unbinder keeps the
 * target until unbind clears it.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

// Generated code from Butter Knife. Do not modify!
public class PlayRecordActivity_ViewBinding<T extends PlayRecordActivity> implements Unbinder {
  protected T target;

  public PlayRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, and the quoted field name
    // identifies the field in that error.
    target.mTvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSeekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", AppCompatSeekBar.class);
    target.mTvTotalTime = finder.findRequiredViewAsType(source, R.id.t_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mTvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvTo = finder.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvTellTime = finder.findRequiredViewAsType(source, R.id.tv_tell_time, "field 'mTvTellTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works once; the target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentTime = null;
    target.mSeekbar = null;
    target.mTvTotalTime = null;
    target.mIvPlay = null;
    target.mTvFrom = null;
    target.mTvTo = null;
    target.mTvTellTime = null;

    // Clearing the target is what marks these bindings as released.
    this.target = null;
  }
}
