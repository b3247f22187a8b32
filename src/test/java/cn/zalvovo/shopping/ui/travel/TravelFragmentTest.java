package cn.zalvovo.shopping.ui.travel;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.MainActivity;
import cn.zalvovo.shopping.ui.strategy.ListGestures;
import standin.AppServer;
import standin.StandIns;

import java.util.ArrayList;
import java.util.List;

import static cn.zalvovo.shopping.ui.strategy.ListGestures.footer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TravelFragmentTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    @Test
    public void pagesThroughTheTravelListAndPullReloadsPageOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.travel_listView);
        // Three pages bring 12, then 24, then 30 rows. After the short last page the footer hides.
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        footer(list).performClick();
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 24));
        // Index 23 is the last row of page two. It is matched by id against the server's goods, so
        // rows in the wrong order fail.
        assertEquals(AppServer.goods.get(23).get("id").getAsInt(), ((GoodsCache) list.getItemAtPosition(23 + list.getHeaderViewsCount())).getId());
        footer(list).performClick();
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 30 && footer(list).getVisibility() != View.VISIBLE));
        ListGestures.pull(list);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
    }

    @Test
    public void nothingToShowPutsTheNoMoreMessageInPlaceOfTheListAndATapOnItReloads() throws Exception {
        // The goods are kept aside so they can be put back before the tap that reloads.
        List<JsonObject> goods = new ArrayList<>(AppServer.goods);
        AppServer.goods.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ArrayList<View> error = new ArrayList<>();
        // the travel page's loading view turns into the message, over the list
        assertTrue(Screen.waitFor(() -> {
            // Each poll appends to error without clearing it, so get(0) is the first view found
            // with the message.
            activity.findViewById(R.id.travel_loading).findViewsWithText(error, ResultCode.NO_MORE_DATA.message, View.FIND_VIEWS_WITH_TEXT);
            return !error.isEmpty() && error.get(0).isShown();
        }));
        AppServer.goods.addAll(goods);
        ((View) activity.findViewById(R.id.travel_loading).findViewById(R.id.failed_layout).getParent()).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.travel_listView);
        // The same message view must be hidden once the 12 rows are in.
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12 && !error.get(0).isShown()));
    }
}
