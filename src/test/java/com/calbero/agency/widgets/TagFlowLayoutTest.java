/*
 * Builds a TagFlowLayout over a two-entry map through a TagAdapter and taps the chip showing one
 * value. It checks that the click listener gets that entry's key and that notifyDataChanged
 * rebuilds the chips from the shrunk map.
 */
package com.calbero.agency.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.calbero.agency.widgets.flowlayout.TagAdapter;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /** As the house lists do: tapping a filter chip reports its key, and the chip goes once removed. */
    @Test
    public void tappedTagReportsItsKeyAndRemovedTagDisappears() {
        Context context = RuntimeEnvironment.getApplication();
        // A HashMap has no set order, so the chip is found by its text below, not by its position.
        HashMap<String, String> map = new HashMap<>();
        map.put("price", "100-200万");
        map.put("floor", "3-5层");
        TagFlowLayout layout = new TagFlowLayout(context, null);
        layout.setAdapter(new TagAdapter<String>(map) {
            @Override
            public View getView(FlowLayout parent, String key, String value) {
                // Each chip is a plain TextView holding the map value.
                TextView tv = new TextView(context);
                tv.setText(value);
                return tv;
            }
        });
        String[] picked = new String[1];
        layout.setOnTagClickListener((view, key, parent) -> {
            picked[0] = key;
            // Removes the key from the map given to the adapter and then calls notifyDataChanged.
            // The assertions below show the chip is gone.
            map.remove(key);
            layout.getAdapter().notifyDataChanged();
            return true;
        });

        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView tag = (TextView) layout.getChildAt(i);
            if ("3-5层".equals(tag.getText().toString())) tag.performClick();
        }

        assertEquals("floor", picked[0]);
        // Only the price chip remains.
        assertEquals(1, layout.getChildCount());
        assertEquals("100-200万", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
