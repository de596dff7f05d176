/*
 * Drives a MarketTouchListener on a plain View with hand-built MotionEvents and records each
 * callback as a string, so the order of presses and touch ends can be compared as one list. Time
 * moves only when hold advances the main looper, which runs whatever the listener posted to its
 * Handler, so the press delay can be pinned to the millisecond. The first test holds still and
 * then drags; the second moves away before the delay ends.
 */
package com.melralix.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MarketTouchListener;

@RunWith(RobolectricTestRunner.class)
public class MarketTouchListenerTest {
    private final List<String> reported = new ArrayList<>();
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Before
    public void attach() {
        MarketTouchListener listener = new MarketTouchListener(new MarketTouchListener.LongPressListener() {
            @Override public void onLongPress(float x, float y) { reported.add("press " + (int) x + "," + (int) y); }
            @Override public void onTouchEnded() { reported.add("end"); }
        }, new Handler(Looper.getMainLooper()), 8f);
        listener.setEnabled(true);
        view.setOnTouchListener(listener);
    }

    private boolean touch(int action, long time, float x, float y) {
        // The listener's onTouch result comes back through dispatchTouchEvent, so asserting on it
        // checks whether the listener took the event; every event shares down time 0.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private static void hold(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aHeldPressReportsALongPressThatFollowsTheDrag() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 0, 10, 10));
        hold(249);
        assertTrue(reported.isEmpty());
        // Nothing after 249 ms and the press at the down point after one more millisecond puts the
        // delay at exactly 250 ms from ACTION_DOWN.
        hold(1);
        assertTrue(touch(MotionEvent.ACTION_MOVE, 300, 40, 12));
        assertTrue(touch(MotionEvent.ACTION_UP, 400, 40, 12));
        assertEquals(Arrays.asList("press 10,10", "press 40,12", "end"), reported);
    }

    @Test
    public void movingPastTheSlopFirstCancelsThePress() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 0, 10, 10));
        assertTrue(touch(MotionEvent.ACTION_MOVE, 100, 17, 17));
        // From (10,10), an offset of 7 on both axes was still taken, but 8 along x alone is
        // refused; no press fires after that, and only the cancel's end is reported.
        assertFalse(touch(MotionEvent.ACTION_MOVE, 120, 18, 10));
        hold(500);
        assertTrue(touch(MotionEvent.ACTION_CANCEL, 600, 18, 10));
        assertEquals(Arrays.asList("end"), reported);
    }
}
