package cn.zalvovo.shopping.ui.search;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.selmetia.sdk.custom.AdItem;
import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.SelmetiaAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Search from the main screen: hot words, typed words with paging, the empty-field message and the
 * recommended apps.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    /**
     * The hot words arrive from the server asynchronously, so the test waits until the grid has at
     * least one cell.
     */
    private void openSearch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.search_tag).performClick();
        assertTrue(Screen.waitFor(() -> hotWords() != null && hotWords().getChildCount() > 0));
    }

    @Test
    public void hotWordAndTypedWordEachListTheMatchingItems() throws Exception {
        openSearch();
        String word = AppServer.hotWords.get(0);
        // The first cell must search for AppServer.hotWords.get(0), so the grid keeps the order of
        // the reply.
        hotWords().performItemClick(hotWords().getChildAt(0), 0, 0);
        assertEquals(matching(word), shown(word, matching(word).size()));
        activity.onBackPressed();
        // "at" is in 20 items: a page of 12, then the rest on load more
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("at");
        activity.findViewById(R.id.btn_search).performClick();
        // The first page holds 12 matches, in the order matching() builds them: goods first, then
        // strategies.
        assertEquals(matching("at").subList(0, 12), shown("at", 12));
        ListView list = (ListView) activity.findViewById(R.id.search_result_listView);
        // the list's footer: its "more" text asks for the next page
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
        assertEquals(matching("at"), shown("at", 20));
    }

    @Test
    public void emptyFieldShowsItsMessageAndSearchesNothing() throws Exception {
        openSearch();
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("  ");
        // A field holding only spaces counts as empty. The search action must show the message and
        // open no result list.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle(500);
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.search_result_listView));
    }

    @Test
    public void customAdsInTheHotWordReplyShowThreeRecommendedApps() throws Exception {
        // With custom ads on in the hot-word reply, the grid shows the first three
        // SelmetiaAdServer apps in their order.
        AppServer.ad.custom = 1;
        AppServer.ad.feeds = "3,8";
        openSearch();
        final GridView apps = (GridView) activity.findViewById(R.id.recommend_gridview);
        assertTrue(Screen.waitFor(() -> apps.getAdapter().getCount() == 3));
        assertTrue(activity.findViewById(R.id.recommend_layout).isShown());
        for (int i = 0; i < 3; i++) {
            assertEquals(SelmetiaAdServer.ads.get(i).get("app_name").getAsString(), ((AdItem) apps.getAdapter().getItem(i)).appName);
        }
    }

    private GridView hotWords() {
        return (GridView) activity.findViewById(R.id.gv_search_hotwords);
    }

    /** The names of the stand-in's items that hold the word. */
    private static List<String> matching(String word) {
        List<String> names = new ArrayList<>();
        // Goods come before strategies, which is the order the result list is compared in.
        List<JsonObject> all = new ArrayList<>(AppServer.goods);
        all.addAll(AppServer.strategies);
        for (JsonObject o : all) {
            // Case-insensitive substring match on the name.
            if (o.get("name").getAsString().toLowerCase().contains(word.toLowerCase())) {
                names.add(o.get("name").getAsString());
            }
        }
        return names;
    }

    /** The names the result screen lists once it shows that many, under the word as its title. */
    private List<String> shown(String word, int count) throws Exception {
        // Waits until the list exists and holds exactly count rows. A count above what the server
        // has makes this time out.
        assertTrue(Screen.waitFor(() -> activity.findViewById(R.id.search_result_listView) != null
                && Screen.items((ListView) activity.findViewById(R.id.search_result_listView)) == count));
        assertEquals(word, ((TextView) activity.findViewById(R.id.title_bar)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.search_result_listView);
        // The footer wraps the list's adapter, so items are read from the wrapped adapter to keep
        // positions free of the footer.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((GoodsCache) adapter.getWrappedAdapter().getItem(i)).name);
        }
        return names;
    }
}
