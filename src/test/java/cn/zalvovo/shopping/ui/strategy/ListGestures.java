package cn.zalvovo.shopping.ui.strategy;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/** What a user does to an XListView: pull it down to refresh, or tap its load-more footer. */
public final class ListGestures {

    /**
     * Sends events straight to onTouchEvent: down at y 10, moves from 60 to 460 in 50 px steps,
     * then up. That is a 450 px drag over 500 ms.
     */
    public static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 460, 0));
    }

    /** The load-more footer's text row. */
    public static View footer(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The footer is the adapter's last position. Its first child is the text row.
        return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
    }
}
