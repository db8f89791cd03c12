/*
 * Answers Butter Knife's bind request for OlYuekanActivity by creating an
 * OlYuekanActivity_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanActivity_ViewBinder implements ViewBinder<OlYuekanActivity> {
    public OlYuekanActivity_ViewBinder() {
    }

    public Unbinder bind(Finder finder, OlYuekanActivity target, Object source) {
        return new OlYuekanActivity_ViewBinding(target, finder, source);
    }
}
