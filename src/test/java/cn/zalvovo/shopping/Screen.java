package cn.zalvovo.shopping;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the main looper of a Robolectric run while the app's requests go out on real threads to
 * the stand-ins, and reads what a screen shows.
 */
public final class Screen {

    /** Runs the main looper (its clock moving on) until the condition holds or 15 s have passed. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Bounded by the wall clock, not looper time, because each pass moves the looper 100 ms
        // while the requests on real threads take real time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Moves the paused main looper's clock and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            // A short real sleep gives the request threads time to answer.
            Thread.sleep(20);
        }
        return false;
    }

    /** The list's own items, without the header and footer rows. */
    public static int items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // No adapter yet counts as empty, so callers keep waiting.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Lets pending work settle: the looper runs for that long in steps. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The shown views with an id or a text, one a line: "id: text". */
    public static String describe(Activity activity) {
        // a few frames, so the views are laid out for what they now hold
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), activity.getResources(), out);
        return out.toString();
    }

    private static void describe(View view, Resources res, StringBuilder out) {
        // A hidden or off-screen view is skipped together with all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        // Ids of 0 or less, such as View.NO_ID (-1), have no name to look up.
        if (view.getId() > 0) {
            try {
                id = res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids made at runtime have no resource entry, so the number is printed instead.
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            // A view with text but no id is named by its class, e.g. "TextView: Hello".
            out.append(id.isEmpty() ? view.getClass().getSimpleName() : id)
                    .append(": ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), res, out);
            }
        }
    }
}
