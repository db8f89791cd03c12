/*
 * Checks that LoadingAndRetryManager wraps a content view in a container of its own, shows one
 * state view at a time and calls the refresh callback on each load. visibleChild is the probe: it
 * returns the single visible child of the wrapper and fails if there are two.
 */
package com.calbero.agency.utils.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndRetryManagerTest {

    private static View visibleChild(ViewGroup g) {
        View shown = null;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible child is found.
                assertEquals("only one state visible", null, shown);
                shown = g.getChildAt(i);
            }
        }
        // Null when nothing is visible.
        return shown;
    }

    /** startRefresh shows loading and asks for data; an error's retry view asks again; content comes back. */
    @Test
    public void refreshErrorRetryContent() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View content = new View(parent.getContext());
        parent.addView(content);
        // An array, so the lambda can count its calls.
        int[] refreshes = {0};
        LoadingAndRetryManager m = LoadingAndRetryManager.generate(content, () -> refreshes[0]++);
        // generate puts a wrapper between the content and its old parent, which the next line
        // checks.
        ViewGroup wrapper = (ViewGroup) content.getParent();
        assertSame(parent, wrapper.getParent());
        // Before any call, only the content is shown.
        assertSame(content, visibleChild(wrapper));

        m.startRefresh();
        assertEquals(1, refreshes[0]);
        View loading = visibleChild(wrapper);
        m.showError();
        View retry = visibleChild(wrapper);
        // Tapping retry on the error view counts as a second refresh and brings back the same
        // loading view.
        retry.performClick();
        assertEquals(2, refreshes[0]);
        assertSame(loading, visibleChild(wrapper));
        m.showEmpty();
        View empty = visibleChild(wrapper);
        // The empty view is a fourth view of its own.
        assertEquals(false, empty == retry || empty == loading || empty == content);
        m.showContent();
        assertSame(content, visibleChild(wrapper));
    }
}
