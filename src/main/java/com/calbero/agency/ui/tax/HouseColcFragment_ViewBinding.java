/*
 * Connects a HouseColcFragment to its layout. The constructor finds each required view by id
 * through the Finder and stores it in the matching field of the fragment. It also attaches
 * debounced click listeners to three rows, and each listener passes the tap to the fragment's
 * single onClick. unbind undoes all of this: it nulls the fragment's fields, removes the listeners
 * and drops the target. A second unbind call throws.
 */
package com.calbero.agency.ui.tax;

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

public class HouseColcFragment_ViewBinding<T extends HouseColcFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable row views are kept here because unbind nulls the fragment's own fields before it
   * removes the listeners.
   */
  private View rlHouseTypeView;

  private View rlLevyTypeView;

  private View rlBuyYearsView;

  public HouseColcFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing instead of returning null; the description
    // string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.rl_house_type, "field 'rl_house_type' and method 'onClick'");
    // The same View object is cast and stored on the fragment, then reused below to attach the
    // listener.
    target.rl_house_type = finder.castView(view, R.id.rl_house_type, "field 'rl_house_type'", RelativeLayout.class);
    rlHouseTypeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same onClick, so the fragment has to tell them apart by the View
        // it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_levy_type, "field 'rl_levy_type' and method 'onClick'");
    target.rl_levy_type = finder.castView(view, R.id.rl_levy_type, "field 'rl_levy_type'", RelativeLayout.class);
    rlLevyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buy_years, "field 'rl_buy_years' and method 'onClick'");
    target.rl_buy_years = finder.castView(view, R.id.rl_buy_years, "field 'rl_buy_years'", RelativeLayout.class);
    rlBuyYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listeners; findRequiredViewAsType finds and casts each one in a
    // single step.
    target.rl_house_original = finder.findRequiredViewAsType(source, R.id.rl_house_original, "field 'rl_house_original'", RelativeLayout.class);
    target.aet_house_area = finder.findRequiredViewAsType(source, R.id.aet_house_area, "field 'aet_house_area'", AppCompatEditText.class);
    target.aet_house_unit_price = finder.findRequiredViewAsType(source, R.id.aet_house_unit_price, "field 'aet_house_unit_price'", AppCompatEditText.class);
    // aet_house_total is bound as a plain TextView, unlike the editable fields around it.
    target.aet_house_total = finder.findRequiredViewAsType(source, R.id.aet_house_total, "field 'aet_house_total'", TextView.class);
    target.aet_house_original = finder.findRequiredViewAsType(source, R.id.aet_house_original, "field 'aet_house_original'", AppCompatEditText.class);
    target.atv_house_type = finder.findRequiredViewAsType(source, R.id.atv_house_type, "field 'atv_house_type'", AppCompatTextView.class);
    target.atv_levy_type = finder.findRequiredViewAsType(source, R.id.atv_levy_type, "field 'atv_levy_type'", AppCompatTextView.class);
    target.atv_buy_years = finder.findRequiredViewAsType(source, R.id.atv_buy_years, "field 'atv_buy_years'", AppCompatTextView.class);
    target.atv_buy_yes_no = finder.findRequiredViewAsType(source, R.id.atv_buy_yes_no, "field 'atv_buy_yes_no'", AppCompatTextView.class);
    target.atv_sale_yes_no = finder.findRequiredViewAsType(source, R.id.atv_sale_yes_no, "field 'atv_sale_yes_no'", AppCompatTextView.class);
    target.sc_seller_only = finder.findRequiredViewAsType(source, R.id.sc_seller_only, "field 'sc_seller_only'", ToggleButton.class);
    target.sc_buyer_first = finder.findRequiredViewAsType(source, R.id.sc_buyer_first, "field 'sc_buyer_first'", ToggleButton.class);
    target.btn_tax_fragment = finder.findRequiredViewAsType(source, R.id.btn_tax_fragment, "field 'btn_tax_fragment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_house_type = null;
    target.rl_levy_type = null;
    target.rl_buy_years = null;
    target.rl_house_original = null;
    target.aet_house_area = null;
    target.aet_house_unit_price = null;
    target.aet_house_total = null;
    target.aet_house_original = null;
    target.atv_house_type = null;
    target.atv_levy_type = null;
    target.atv_buy_years = null;
    target.atv_buy_yes_no = null;
    target.atv_sale_yes_no = null;
    target.sc_seller_only = null;
    target.sc_buyer_first = null;
    target.btn_tax_fragment = null;

    // Removing the listeners means the views no longer call back into the fragment once it has
    // been unbound.
    rlHouseTypeView.setOnClickListener(null);
    rlHouseTypeView = null;
    rlLevyTypeView.setOnClickListener(null);
    rlLevyTypeView = null;
    rlBuyYearsView.setOnClickListener(null);
    rlBuyYearsView = null;

    // Cleared last, so the guard above rejects a repeated unbind only after all the cleanup has
    // run.
    this.target = null;
  }
}
