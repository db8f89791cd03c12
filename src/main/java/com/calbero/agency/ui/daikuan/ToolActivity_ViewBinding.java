/*
 * Fills ToolActivity's view fields from the source by id: the tab bar, pager, overView, result
 * layout, pie chart, five title and description pairs, and the left image. overView also gets a
 * debounced click listener that calls the activity's onClick. unbind nulls every field, detaches
 * that listener, and clears the target so a second call throws.
 */
package com.calbero.agency.ui.daikuan;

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
import com.calbero.agency.widgets.chart.LoanPieChart;

public class ToolActivity_ViewBinding<T extends ToolActivity> implements Unbinder {
  protected T target;

  /**
   * Holds overView apart from the target field, because unbind nulls target.overView before it
   * removes the click listener.
   */
  private View overViewView;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public ToolActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tab_bar = finder.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Found without a type cast because the field is a plain View, and the message names both the
    // field and the click method for the failure text.
    view = finder.findRequiredView(source, R.id.overView, "field 'overView' and method 'onClick'");
    target.overView = view;
    overViewView = view;
    // Butterknife's debouncing listener ignores repeated taps in quick succession, so onClick is
    // not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged to the activity's onClick.
        target.onClick(p0);
      }
    });
    target.ll_result = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.loanPieChart = finder.findRequiredViewAsType(source, R.id.loanPieChart, "field 'loanPieChart'", LoanPieChart.class);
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
    target.loanPieChart = null;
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
    target.ivLeft = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are now
    // null, and overViewView is used since target.overView was already cleared.
    overViewView.setOnClickListener(null);
    overViewView = null;

    // Once this is null, a repeated unbind fails at the check above.
    this.target = null;
  }
}
