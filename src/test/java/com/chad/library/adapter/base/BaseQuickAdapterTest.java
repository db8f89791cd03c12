/*
 * Exercises BaseQuickAdapter on its own: a subclass with a custom holder binds strings into a
 * stock two-line layout. One test checks binding and child clicks, the other the load-more cycle.
 * Each test builds a bare activity, sets a RecyclerView with a linear manager as its content and
 * idles the main looper so the rows are laid out before they are read.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library alone, without the app's start-up
public class BaseQuickAdapterTest {

    /** A holder type of the adapter's own, as the record adapters use. */
    static class RowHolder extends BaseViewHolder {
        public RowHolder(View view) {
            super(view);
        }
    }

    static class RowAdapter extends BaseQuickAdapter<String, RowHolder> {
        RowAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(RowHolder helper, String item) {
            // text2 shows the package name, read through the adapter's mContext.
            helper.setText(android.R.id.text1, item).setText(android.R.id.text2, mContext.getPackageName());
            // Registers text2 for item-child clicks, which are reported through
            // setOnItemChildClickListener.
            helper.addOnClickListener(android.R.id.text2);
        }
    }

    @Test
    public void boundListShowsItemsAndReportsChildClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("甲", "乙", "丙")));
        // bindToRecyclerView attaches the adapter to the list itself, and the child-click listener
        // is set afterwards.
        adapter.bindToRecyclerView(list);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        assertEquals("乙", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Tapping text2 of the third row reports position 2.
        list.getChildAt(2).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }

    @Test
    public void reachingTheEndAsksForMoreUntilLoadMoreEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("甲", "乙")));
        // Here the adapter is set plainly, and the list is passed along with the load-more
        // listener instead.
        list.setAdapter(adapter);
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++, list);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the two rows are shown, reaching the end fires exactly one request.
        assertEquals(1, requests[0]);

        adapter.addData(Arrays.asList("丙"));
        // loadMoreEnd(true) ends loading, so no further request follows and the three rows are the
        // list's only children.
        adapter.loadMoreEnd(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests[0]);
        assertEquals(3, list.getChildCount());
    }
}
