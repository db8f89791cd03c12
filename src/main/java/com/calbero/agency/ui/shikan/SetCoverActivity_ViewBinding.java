/*
 * Fills SetCoverActivity's five view fields by looking each view up by id in the given source.
 * unbind() sets those fields back to null and drops its target reference. Binding must happen
 * before the activity uses its views, and a binding can be cleared only once.
 */
package com.calbero.agency.ui.shikan;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.NoScroolGridView;

public class SetCoverActivity_ViewBinding<T extends SetCoverActivity> implements Unbinder {
  protected T target;

  public SetCoverActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a view of the wrong class makes
    // binding fail at this point.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.gvBedroom = finder.findRequiredViewAsType(source, R.id.gv_bedroom, "field 'gvBedroom'", NoScroolGridView.class);
    target.gvLivingroom = finder.findRequiredViewAsType(source, R.id.gv_livingroom, "field 'gvLivingroom'", NoScroolGridView.class);
    target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = finder.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.gvBedroom = null;
    target.gvLivingroom = null;
    target.ll1 = null;
    target.ll2 = null;

    this.target = null;
  }
}
