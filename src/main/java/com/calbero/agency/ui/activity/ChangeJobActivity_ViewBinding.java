/*
 * Butter Knife binding for ChangeJobActivity. The constructor looks up the avatar, name, staff
 * number and job list views by id in the source and assigns them to the activity's package-visible
 * fields; a missing view or a wrong type fails immediately. unbind() nulls those four fields and
 * the stored target, so the activity no longer holds the views.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CircleImageView;

public class ChangeJobActivity_ViewBinding<T extends ChangeJobActivity> implements Unbinder {
  protected T target;

  public ChangeJobActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.circle_view, "field 'mCircleImageView'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaffNo = finder.findRequiredViewAsType(source, R.id.tv_staffno, "field 'tvStaffNo'", TextView.class);
    target.rvJobs = finder.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleImageView = null;
    target.tvName = null;
    target.tvStaffNo = null;
    target.rvJobs = null;

    this.target = null;
  }
}
