/*
 * Fills each annotated view field of the activity from the source by its layout id and clears all
 * of them again on unbind. One binding instance serves one bind and one unbind; a second unbind
 * throws.
 */
package com.calbero.agency.ui.olyuekan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;

public class RecommendHouseActivity_ViewBinding<T extends RecommendHouseActivity> implements Unbinder {
  /**
   * Activity being bound; set to null on unbind to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup is required and type-checked, so a missing id or a view of another class fails
   * here, with the field name in the message, instead of later in the activity.
   */
  public RecommendHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvHouse = finder.findRequiredViewAsType(source, R.id.tv_daikan, "field 'tvHouse'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStar1 = finder.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = finder.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = finder.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = finder.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = finder.findRequiredViewAsType(source, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.gvHouse = finder.findRequiredViewAsType(source, R.id.gv_recommend_house, "field 'gvHouse'", SelectGridView.class);
    target.gvReasone = finder.findRequiredViewAsType(source, R.id.gv_recommend_reason, "field 'gvReasone'", SelectGridView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", CheckValidEditText.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHouse = null;
    target.tvTime = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvComment = null;
    target.gvHouse = null;
    target.gvReasone = null;
    target.etContent = null;
    target.layoutTop = null;
    target.tvCount = null;

    // Clearing the reference last makes a repeat unbind hit the check above.
    this.target = null;
  }
}
