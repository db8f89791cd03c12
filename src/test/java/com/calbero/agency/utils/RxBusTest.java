/*
 * Checks that the shared default RxBus delivers each event only to subscribers of its class, and
 * that disposing a subscription stops delivery.
 */
package com.calbero.agency.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RxBusTest {

    /** A posted event reaches the subscribers of its type only, and none after they dispose. */
    @Test
    public void postReachesSubscribersOfThatType() {
        List<Object> strings = new ArrayList<>();
        List<Object> ints = new ArrayList<>();
        Disposable a = RxBus.getDefault().toFlowable(String.class).subscribe(strings::add);
        Disposable b = RxBus.getDefault().toFlowable(Integer.class).subscribe(ints::add);
        RxBus.getDefault().post("refresh");
        RxBus.getDefault().post(14);
        // Disposed before the second string, so late is never received.
        a.dispose();
        RxBus.getDefault().post("late");
        b.dispose();
        // One string and one integer arrived, each post reaching only the flowable of its own
        // class.
        assertEquals(1, strings.size());
        assertEquals("refresh", strings.get(0));
        assertEquals(1, ints.size());
        assertEquals(14, ints.get(0));
    }
}
