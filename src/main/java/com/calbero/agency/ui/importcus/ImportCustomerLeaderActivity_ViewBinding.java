/*
 * Fills the @BindView fields of ImportCustomerLeaderActivity by looking each id up in the source
 * through the Finder, then clears them again on unbind. The constructor binds all nine views at
 * once. unbind sets them to null and drops the target, so a second unbind throws.
 */
package com.calbero.agency.ui.importcus;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class ImportCustomerLeaderActivity_ViewBinding<T extends ImportCustomerLeaderActivity> implements Unbinder {

  /**
   * Activity whose fields are bound; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ImportCustomerLeaderActivity_ViewBinding(T target, Finder finder, Object source) {

    this.target = target;

    // Each lookup requires a view of the given type under that id; the quoted field name goes into
    // the error if one is missing.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutQdArea = finder.findRequiredViewAsType(source, R.id.customer_import_rl_qd_title, "field 'layoutQdArea'", RelativeLayout.class);
    target.tvQdArea = finder.findRequiredViewAsType(source, R.id.customer_import_tv_qd_title, "field 'tvQdArea'", TextView.class);
    target.ivQdArea = finder.findRequiredViewAsType(source, R.id.customer_import_iv_qd_title, "field 'ivQdArea'", ImageView.class);
    target.lvQdArea = finder.findRequiredViewAsType(source, R.id.customer_import_lv_qd_list, "field 'lvQdArea'", ListView.class);
    target.layoutQdShrink = finder.findRequiredViewAsType(source, R.id.customer_import_layout_qd_shrink, "field 'layoutQdShrink'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_customer, "field 'mRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {

    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // From here on the activity's views are null; the null check on mRecyclerView in its
    // RefreshEvent handler depends on this.
    target.ivBack = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.layoutQdArea = null;
    target.tvQdArea = null;
    target.ivQdArea = null;
    target.lvQdArea = null;
    target.layoutQdShrink = null;
    target.mRecyclerView = null;

    // Cleared last, so only the first unbind gets this far.
    this.target = null;
  }
}
