/*
 * Fills ToolFragment2's view fields from the layout found in source, throwing through the Finder
 * if any listed id is missing or has the wrong class. It also attaches debouncing click listeners
 * to the rl_ratio and rl_loan_type rows, and both listeners call the fragment's single onClick.
 * unbind nulls every bound field, removes both listeners and then clears target. A repeat call
 * therefore throws instead of failing on null views.
 */
package com.calbero.agency.ui.daikuan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.zcw.togglebutton.ToggleButton;

public class ToolFragment2_ViewBinding<T extends ToolFragment2> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_ratio view so its listener can still be removed in unbind after the fragment's
   * field is nulled.
   */
  private View view2131296798;

  /**
   * Keeps the rl_loan_type view for the same listener cleanup.
   */
  private View view2131296796;

  public ToolFragment2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rg_calc_type = finder.findRequiredViewAsType(source, R.id.rg_calc_type, "field 'rg_calc_type'", RadioGroup.class);
    target.rl_house_total = finder.findRequiredViewAsType(source, R.id.rl_house_total, "field 'rl_house_total'", RelativeLayout.class);
    // findRequiredView returns an untyped view, so castView follows it to check the class. That
    // same view then takes the listener.
    view = finder.findRequiredView(source, R.id.rl_ratio, "field 'rl_ratio' and method 'onClick'");
    target.rl_ratio = finder.castView(view, R.id.rl_ratio, "field 'rl_ratio'", RelativeLayout.class);
    view2131296798 = view;
    // Clicks are forwarded with the clicked view, so onClick can branch on its id. Rapid repeat
    // taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_loan_total = finder.findRequiredViewAsType(source, R.id.rl_loan_total, "field 'rl_loan_total'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_loan_type, "field 'rl_loan_type' and method 'onClick'");
    target.rl_loan_type = finder.castView(view, R.id.rl_loan_type, "field 'rl_loan_type'", RelativeLayout.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aet_house_total = finder.findRequiredViewAsType(source, R.id.aet_house_total, "field 'aet_house_total'", AppCompatEditText.class);
    target.aet_loan_total = finder.findRequiredViewAsType(source, R.id.aet_loan_total, "field 'aet_loan_total'", AppCompatEditText.class);
    target.aet_year = finder.findRequiredViewAsType(source, R.id.aet_year, "field 'aet_year'", AppCompatEditText.class);
    target.atv_ratio = finder.findRequiredViewAsType(source, R.id.atv_ratio, "field 'atv_ratio'", AppCompatTextView.class);
    target.atv_loan_type = finder.findRequiredViewAsType(source, R.id.atv_loan_type, "field 'atv_loan_type'", AppCompatTextView.class);
    target.atv_yes_no = finder.findRequiredViewAsType(source, R.id.atv_yes_no, "field 'atv_yes_no'", AppCompatTextView.class);
    target.atv_tips = finder.findRequiredViewAsType(source, R.id.atv_tips, "field 'atv_tips'", AppCompatTextView.class);
    // The check against the third-party ToggleButton class fails if the layout uses another class
    // for sc_first.
    target.sc_first = finder.findRequiredViewAsType(source, R.id.sc_first, "field 'sc_first'", ToggleButton.class);
    target.btn_calc = finder.findRequiredViewAsType(source, R.id.btn_calc, "field 'btn_calc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_calc_type = null;
    target.rl_house_total = null;
    target.rl_ratio = null;
    target.rl_loan_total = null;
    target.rl_loan_type = null;
    target.aet_house_total = null;
    target.aet_loan_total = null;
    target.aet_year = null;
    target.atv_ratio = null;
    target.atv_loan_type = null;
    target.atv_yes_no = null;
    target.atv_tips = null;
    target.sc_first = null;
    target.btn_calc = null;

    // Each listener captures target, so removing the listeners drops that reference along with the
    // views' hold on the fragment.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;

    // Clearing target last is the state the guard above checks.
    this.target = null;
  }
}
