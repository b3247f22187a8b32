package cn.zalvovo.shopping.ui;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.config.Config;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsHomeTabsWithTheServersFirstPage() throws Exception {
        final MainActivity activity = start();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        // the first page: 12 strategies
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        String screen = Screen.describe(activity);
        // The home tab labels; on failure the message shows the whole screen.
        assertTrue(screen, screen.contains("Guides") && screen.contains("Travel")
                && screen.contains("Show") && screen.contains("Mystery pick"));
        TextView firstName = (TextView) list.findViewById(R.id.tv_strategy_name);
        assertEquals(AppServer.strategies.get(0).get("name").getAsString(), firstName.getText().toString());
    }

    @Test
    public void homeTabsShowTheirListsAgainAfterAScreenOverThemCloses() throws Exception {
        final MainActivity activity = start();
        activity.findViewById(R.id.search_tag).performClick();
        // The list leaves the tree while the search screen covers it.
        assertTrue(Screen.waitFor(() -> activity.findViewById(R.id.strategy_listView) == null));
        activity.onBackPressed();
        assertTrue(Screen.waitFor(() -> {
            ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
            // isShown and a bound row mean the list is visible and filled again, not just present.
            return list != null && list.isShown() && list.findViewById(R.id.tv_strategy_name) != null;
        }));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // 2 is taken to be newer than the app's own version.
        AppServer.updateVersionCode = 2;
        final MainActivity activity = start();
        assertTrue(Screen.waitFor(() -> activity.updateDialog != null && activity.updateDialog.isShowing()));
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // Cleared first, so the wait below sees the config answer arrive.
        Config.enabled = false;
        final MainActivity activity = start();
        // the config request goes out after the update check, so its answer means both are done
        assertTrue(Screen.waitFor(() -> Config.enabled));
        assertNull(activity.updateDialog);
    }

    @Test
    public void ignoringAForcedUpdateClosesTheApp() throws Exception {
        AppServer.updateVersionCode = 2;
        AppServer.update.addProperty("forceUpdate", 1);
        final MainActivity activity = start();
        assertTrue(Screen.waitFor(() -> activity.updateDialog != null));
        // Tag 1 marks the dialog's button for ignoring the update.
        activity.updateDialog.getWindow().getDecorView().findViewWithTag(1).performClick();
        // No wait: refusing a forced update finishes the activity at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceExitsAndOnceDoesNot() throws Exception {
        MainActivity activity = start();
        activity.onBackPressed();
        // One press must not finish; a second press right after must.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
