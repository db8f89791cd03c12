/*
 * Binds a TaxActivity's tab layout, view pager, result layout, seven title and description text
 * pairs and left image from the inflated source into its fields. It also routes clicks on overView
 * to the activity's onClick. The constructor does every lookup at once. Unbind nulls each field,
 * removes the click listener and drops the target, so one binding serves one bind and unbind
 * cycle.
 */
package com.calbero.agency.ui.tax;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CommonTabLayout;

public class TaxActivity_ViewBinding<T extends TaxActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so that unbind can still remove the click listener after target.overView has been
   * nulled.
   */
  private View overView;

  public TaxActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tab_bar = finder.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up as a plain View because only its clicks matter. The description names both the
    // field and the method, so a lookup failure points at both.
    View view = finder.findRequiredView(source, R.id.overView, "field 'overView' and method 'onClick'");
    target.overView = view;
    overView = view;
    // The debouncing listener ignores further clicks until its re-enabling post has run on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter, so clearing this.target later does not
        // affect the listener. Unbind removes the listener instead.
        target.onClick(p0);
      }
    });
    target.ll_result = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.atv_title1 = finder.findRequiredViewAsType(source, R.id.atv_title1, "field 'atv_title1'", AppCompatTextView.class);
    target.atv_des1 = finder.findRequiredViewAsType(source, R.id.atv_des1, "field 'atv_des1'", AppCompatTextView.class);
    target.atv_title2 = finder.findRequiredViewAsType(source, R.id.atv_title2, "field 'atv_title2'", AppCompatTextView.class);
    target.atv_des2 = finder.findRequiredViewAsType(source, R.id.atv_des2, "field 'atv_des2'", AppCompatTextView.class);
    target.atv_title3 = finder.findRequiredViewAsType(source, R.id.atv_title3, "field 'atv_title3'", AppCompatTextView.class);
    target.atv_des3 = finder.findRequiredViewAsType(source, R.id.atv_des3, "field 'atv_des3'", AppCompatTextView.class);
    target.atv_title4 = finder.findRequiredViewAsType(source, R.id.atv_title4, "field 'atv_title4'", AppCompatTextView.class);
    target.atv_des4 = finder.findRequiredViewAsType(source, R.id.atv_des4, "field 'atv_des4'", AppCompatTextView.class);
    target.atv_title5 = finder.findRequiredViewAsType(source, R.id.atv_title5, "field 'atv_title5'", AppCompatTextView.class);
    target.atv_des5 = finder.findRequiredViewAsType(source, R.id.atv_des5, "field 'atv_des5'", AppCompatTextView.class);
    target.atv_title6 = finder.findRequiredViewAsType(source, R.id.atv_title6, "field 'atv_title6'", AppCompatTextView.class);
    target.atv_des6 = finder.findRequiredViewAsType(source, R.id.atv_des6, "field 'atv_des6'", AppCompatTextView.class);
    target.atv_title7 = finder.findRequiredViewAsType(source, R.id.atv_title7, "field 'atv_title7'", AppCompatTextView.class);
    target.atv_des7 = finder.findRequiredViewAsType(source, R.id.atv_des7, "field 'atv_des7'", AppCompatTextView.class);
    // The field name differs from the iv_left id, and the description uses the field name so that
    // failures name the Java field.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_bar = null;
    target.viewPager = null;
    target.overView = null;
    target.ll_result = null;
    target.atv_title1 = null;
    target.atv_des1 = null;
    target.atv_title2 = null;
    target.atv_des2 = null;
    target.atv_title3 = null;
    target.atv_des3 = null;
    target.atv_title4 = null;
    target.atv_des4 = null;
    target.atv_title5 = null;
    target.atv_des5 = null;
    target.atv_title6 = null;
    target.atv_des6 = null;
    target.atv_title7 = null;
    target.atv_des7 = null;
    target.ivLeft = null;

    // Uses the saved overView because target.overView was nulled just above. Detaching the
    // listener stops the view from keeping a reference to the activity.
    overView.setOnClickListener(null);
    overView = null;

    this.target = null;
  }
}
