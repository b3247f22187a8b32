package cn.zalvovo.shopping;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.ui.MainActivity;
import standin.StandIns;

/**
 * The program's start (README): the stand-in servers, then MainActivity in Robolectric, its host;
 * prints what the first screen shows.
 */
public class Start {

    public static void main(String[] args) {
        // The servers start first so the activity's first requests find them.
        StandIns.start();
        // Runs as a JUnit test so Robolectric sets up Android for the activity.
        Result result = new JUnitCore().run(Launch.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only if the launch passed; exit also ends the JVM with its server
        // threads.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The result is ignored: the screen is printed even if the list never fills within 15
            // s.
            Screen.waitFor(() -> {
                ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
                return list != null && Screen.items(list) > 0;
            });
            System.out.println(Screen.describe(activity));
        }
    }
}
