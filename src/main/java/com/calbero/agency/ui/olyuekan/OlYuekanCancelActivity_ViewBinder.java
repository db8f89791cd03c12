/*
 * Answers Butter Knife's bind request for OlYuekanCancelActivity by creating an
 * OlYuekanCancelActivity_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanCancelActivity_ViewBinder implements ViewBinder<OlYuekanCancelActivity> {
    public OlYuekanCancelActivity_ViewBinder() {
    }

    public Unbinder bind(Finder finder, OlYuekanCancelActivity target, Object source) {
        return new OlYuekanCancelActivity_ViewBinding(target, finder, source);
    }
}
