/*
 * Fills the fragment's view fields by looking up each layout id in source through the Finder,
 * which fails if a required view is missing or has the wrong class, and sends clicks on the
 * rl_ratio and rl_loan_type rows to the fragment's onClick. The constructor does all the binding
 * in one pass. unbind undoes it by nulling every field and removing both click listeners. Because
 * unbind also clears the stored target, it can run only once.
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

public class ToolFragment1_ViewBinding<T extends ToolFragment1> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.rl_ratio so that unbind can remove its click listener after the
   * fragment's field has been nulled.
   */
  private View view2131296798;

  /**
   * Holds the same view as target.rl_loan_type, kept for the same listener cleanup in unbind.
   */
  private View view2131296796;

  public ToolFragment1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rg_calc_type = finder.findRequiredViewAsType(source, R.id.rg_calc_type, "field 'rg_calc_type'", RadioGroup.class);
    target.rl_house_total = finder.findRequiredViewAsType(source, R.id.rl_house_total, "field 'rl_house_total'", RelativeLayout.class);
    // The raw view is fetched first because it is needed twice: cast into the field and given a
    // listener. The description string names both the field and the method, for the error if the
    // view is absent.
    view = finder.findRequiredView(source, R.id.rl_ratio, "field 'rl_ratio' and method 'onClick'");
    target.rl_ratio = finder.castView(view, R.id.rl_ratio, "field 'rl_ratio'", RelativeLayout.class);
    view2131296798 = view;
    // The debouncing listener calls doClick but drops a rapid repeat tap. Both rows call the same
    // onClick, so the fragment must tell them apart by the clicked view.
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
    // This second listener is separate from the one on rl_ratio, but it calls the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aet_house_total = finder.findRequiredViewAsType(source, R.id.aet_house_total, "field 'aet_house_total'", AppCompatEditText.class);
    target.aet_loan_total = finder.findRequiredViewAsType(source, R.id.aet_loan_total, "field 'aet_loan_total'", AppCompatEditText.class);
    target.aet_year = finder.findRequiredViewAsType(source, R.id.aet_year, "field 'aet_year'", AppCompatEditText.class);
    target.aet_loan_rate = finder.findRequiredViewAsType(source, R.id.aet_loan_rate, "field 'aet_loan_rate'", AppCompatEditText.class);
    target.aet_times = finder.findRequiredViewAsType(source, R.id.aet_times, "field 'aet_times'", AppCompatEditText.class);
    target.atv_ratio = finder.findRequiredViewAsType(source, R.id.atv_ratio, "field 'atv_ratio'", AppCompatTextView.class);
    target.atv_loan_type = finder.findRequiredViewAsType(source, R.id.atv_loan_type, "field 'atv_loan_type'", AppCompatTextView.class);
    target.atv_yes_no = finder.findRequiredViewAsType(source, R.id.atv_yes_no, "field 'atv_yes_no'", AppCompatTextView.class);
    target.atv_latest_rate = finder.findRequiredViewAsType(source, R.id.atv_latest_rate, "field 'atv_latest_rate'", AppCompatTextView.class);
    target.atv_tips = finder.findRequiredViewAsType(source, R.id.atv_tips, "field 'atv_tips'", AppCompatTextView.class);
    // sc_first is a ToggleButton from a third-party library, not an Android widget. The type check
    // fails if the layout declares a different class for this id.
    target.sc_first = finder.findRequiredViewAsType(source, R.id.sc_first, "field 'sc_first'", ToggleButton.class);
    target.btn_calc = finder.findRequiredViewAsType(source, R.id.btn_calc, "field 'btn_calc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the last step of the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_calc_type = null;
    target.rl_house_total = null;
    target.rl_ratio = null;
    target.rl_loan_total = null;
    target.rl_loan_type = null;
    target.aet_house_total = null;
    target.aet_loan_total = null;
    target.aet_year = null;
    target.aet_loan_rate = null;
    target.aet_times = null;
    target.atv_ratio = null;
    target.atv_loan_type = null;
    target.atv_yes_no = null;
    target.atv_latest_rate = null;
    target.atv_tips = null;
    target.sc_first = null;
    target.btn_calc = null;

    // Removing the listeners drops the anonymous listeners, each of which captures target, so the
    // views no longer reach the fragment.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;

    // Cleared last. This null is the state that makes any later unbind throw.
    this.target = null;
  }
}
