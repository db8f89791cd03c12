/*
 * Gives ButterKnife the binding object that fills OlYuekanYzdFragment's @BindView field from its
 * layout.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanYzdFragment_ViewBinder implements ViewBinder<OlYuekanYzdFragment> {
  @Override
  public Unbinder bind(Finder finder, OlYuekanYzdFragment target, Object source) {
    return new OlYuekanYzdFragment_ViewBinding<>(target, finder, source);
  }
}
