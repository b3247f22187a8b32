package cn.zalvovo.shopping.ui.strategy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.banner.BannerAdapter;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.StandIns;

import static cn.zalvovo.shopping.ui.strategy.ListGestures.footer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    /**
     * Adapter positions count the list's header views, so the data position is shifted by
     * getHeaderViewsCount before the row is built. Position 0 is the first strategy.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_strategy_name)).getText().toString();
    }

    @Test
    public void pagesThroughTheStrategiesAndPullReloadsPageOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        final ViewPager banners = (ViewPager) activity.findViewById(R.id.pager_adbanner);
        // Page one holds 12 rows, and the banner pager must hold all of the server's banners
        // before any paging starts.
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12
                && ((BannerAdapter<?>) banners.getAdapter()).getDataCount() == AppServer.banners.size()));
        footer(list).performClick();
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 24));
        // The first row of page two is the server's thirteenth strategy, at index 12.
        assertEquals(AppServer.strategies.get(12).get("strategy_title").getAsString(), title(list, 12));
        footer(list).performClick();
        // the last page is short: no more to load
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 30 && footer(list).getVisibility() != View.VISIBLE));

        // This changes after three pages are loaded, so seeing the new title proves the pull
        // fetched page one again and did not keep the old rows.
        AppServer.strategies.get(0).addProperty("strategy_title", "Renamed");
        ListGestures.pull(list);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        assertEquals("Renamed", title(list, 0));
        // After the reload the footer shows again, because more pages lie past the first 12 rows.
        assertEquals(View.VISIBLE, footer(list).getVisibility());
    }

    @Test
    public void anEmptyPageSaysThereIsNoMoreAndKeepsTheList() throws Exception {
        // With 24 strategies left, the third page comes back empty instead of short.
        AppServer.strategies.subList(24, 30).clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        footer(list).performClick();
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 24));
        footer(list).performClick();
        assertTrue(Screen.waitFor(() -> ResultCode.NO_MORE_DATA.message.equals(ShadowToast.getTextOfLatestToast())));
        // The empty page keeps the 24 rows already shown.
        assertEquals(24, Screen.items(list));
    }
}
