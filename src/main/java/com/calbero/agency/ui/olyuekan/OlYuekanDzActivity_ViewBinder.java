package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Answers Butter Knife's bind request for OlYuekanDzActivity by creating an
 * OlYuekanDzActivity_ViewBinding, which serves as the returned Unbinder.
 */
public final class OlYuekanDzActivity_ViewBinder implements ViewBinder<OlYuekanDzActivity> {
    public OlYuekanDzActivity_ViewBinder() {
    }

    public Unbinder bind(Finder finder, OlYuekanDzActivity target, Object source) {
        return new OlYuekanDzActivity_ViewBinding(target, finder, source);
    }
}
