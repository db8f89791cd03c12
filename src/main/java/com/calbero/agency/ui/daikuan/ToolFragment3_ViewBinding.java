/*
 * Attaches the loan calculator screen's views to a fragment's fields and later detaches them. The
 * constructor looks up each view by resource id in `source` and stores it on `target`. Only the
 * loan-type row gets a click handler, which forwards to the fragment's `onClick`. `unbind` nulls
 * every field and removes that handler, and it may run only once per binding.
 */
package com.calbero.agency.ui.daikuan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.zcw.togglebutton.ToggleButton;

public class ToolFragment3_ViewBinding<T extends ToolFragment3> implements Unbinder {
  protected T target;

  /**
   * Keeps the loan-type row so `unbind` can remove its click listener after the fragment field has
   * been nulled.
   */
  private View view2131296796;

  public ToolFragment3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is absent from `source` or the view is not
    // of the requested class, so a layout change surfaces here rather than later.
    target.aet_fund = finder.findRequiredViewAsType(source, R.id.aet_fund, "field 'aet_fund'", AppCompatEditText.class);
    target.aet_business = finder.findRequiredViewAsType(source, R.id.aet_business, "field 'aet_business'", AppCompatEditText.class);
    target.aet_year = finder.findRequiredViewAsType(source, R.id.aet_year, "field 'aet_year'", AppCompatEditText.class);
    target.aet_loan_rate = finder.findRequiredViewAsType(source, R.id.aet_loan_rate, "field 'aet_loan_rate'", AppCompatEditText.class);
    target.aet_times = finder.findRequiredViewAsType(source, R.id.aet_times, "field 'aet_times'", AppCompatEditText.class);
    // The row is fetched as a plain `View` first so that one reference serves the typed field, the
    // stored listener holder and the listener itself.
    view = finder.findRequiredView(source, R.id.rl_loan_type, "field 'rl_loan_type' and method 'onClick'");
    target.rl_loan_type = finder.castView(view, R.id.rl_loan_type, "field 'rl_loan_type'", RelativeLayout.class);
    view2131296796 = view;
    // The debouncing listener ignores rapid repeated taps, so `onClick` is not run several times
    // for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.atv_loan_type = finder.findRequiredViewAsType(source, R.id.atv_loan_type, "field 'atv_loan_type'", AppCompatTextView.class);
    target.atv_yes_no = finder.findRequiredViewAsType(source, R.id.atv_yes_no, "field 'atv_yes_no'", AppCompatTextView.class);
    target.atv_latest_rate = finder.findRequiredViewAsType(source, R.id.atv_latest_rate, "field 'atv_latest_rate'", AppCompatTextView.class);
    target.atv_tips_business = finder.findRequiredViewAsType(source, R.id.atv_tips_business, "field 'atv_tips_business'", AppCompatTextView.class);
    target.atv_tips_fund = finder.findRequiredViewAsType(source, R.id.atv_tips_fund, "field 'atv_tips_fund'", AppCompatTextView.class);
    target.sc_first = finder.findRequiredViewAsType(source, R.id.sc_first, "field 'sc_first'", ToggleButton.class);
    target.btn_calc = finder.findRequiredViewAsType(source, R.id.btn_calc, "field 'btn_calc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is cleared at the end of this method, so a second call throws here instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aet_fund = null;
    target.aet_business = null;
    target.aet_year = null;
    target.aet_loan_rate = null;
    target.aet_times = null;
    target.rl_loan_type = null;
    target.atv_loan_type = null;
    target.atv_yes_no = null;
    target.atv_latest_rate = null;
    target.atv_tips_business = null;
    target.atv_tips_fund = null;
    target.sc_first = null;
    target.btn_calc = null;

    // The anonymous listener captures `target`, so it must be detached for the view to stop
    // referencing the fragment.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;

    this.target = null;
  }
}
