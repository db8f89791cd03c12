// Stand-in for NewbieGuide 2.x: only what this app calls.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * Lays each page's GuideLayout over the activity's decor view, one page after another. A label
 * shown once is remembered in SharedPreferences and not shown again unless alwaysShow is set.
 */
public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences sp;
    private int current = -1;
    private GuideLayout currentLayout;

    Controller(Builder builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences(SP_NAME, 0);
    }

    public void show() {
        if (!builder.alwaysShow && sp.getInt(builder.label, 0) > 0) return;
        final List<GuidePage> pages = builder.guidePages;
        if (pages.isEmpty()) return;
        final ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.post(() -> {
            if (builder.activity.isFinishing()) return;
            sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
            showPage(0);
            OnGuideChangedListener l = builder.onGuideChangedListener;
            if (l != null) l.onShowed(this);
        });
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.guidePages.get(index);
        currentLayout = new GuideLayout(builder.activity, page, this::onPageDismissed);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.addView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) currentLayout.startAnimation(page.getEnterAnimation());
    }

    private void onPageDismissed() {
        currentLayout = null;
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            OnGuideChangedListener l = builder.onGuideChangedListener;
            if (l != null) l.onRemoved(this);
        }
    }

    /** Takes the guide down at once, skipping any pages left. */
    public void remove() {
        if (currentLayout == null) return;
        current = builder.guidePages.size();
        currentLayout.dismiss();
    }
}
