package com.lt.lutu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Method;

/** Touch gestures the tests use on lists: a finger dragging, scrolling to the end, pulling to refresh. */
final class ListGestures {
    private ListGestures() {}

    /** A finger drag over the view from fromY to toY. */
    static void drag(View view, float fromY, float toY) {
        // All events share the down time t. The moves follow 100 ms apart and the up comes at t +
        // 1200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten equal steps. A drag from 300 to 50 moves through 275, 250, and so on down to 50.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets the scroll settle and any page load it started come back before the caller checks.
        AppTestBase.idleFor(1000);
    }

    /** Drags the list up until its last row shows. */
    static void scrollToEnd(RecyclerView list) {
        // Capped at 30 drags so a list that never ends fails the test instead of looping forever.
        for (int i = 0; i < 30; i++) {
            drag(list, 300, 50);
            if (!list.canScrollVertically(1)) return;
        }
        throw new AssertionError("the list does not reach its end");
    }

    /**
     * Scrolls the list back to its top and pulls it down until the spinner shows. SwipeRefreshLayout calls its
     * listener from its spinner's View.onAnimationEnd, which Robolectric's animation runner never calls; the
     * test calls it as the drawing would.
     */
    static void pullToRefresh(SwipeRefreshLayout layout, RecyclerView list) throws Exception {
        // canScrollVertically(-1) stays true until the list is at its top, and a pull only
        // refreshes from there.
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) drag(list, 50, 300);
        drag(layout, 20, 700);
        if (!layout.isRefreshing()) throw new AssertionError("the pull does not start a refresh");
        // The spinner is whichever child is not the list.
        View spinner = layout.getChildAt(0) == list ? layout.getChildAt(1) : layout.getChildAt(0);
        // onAnimationEnd is protected on View, so it is reached through reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
