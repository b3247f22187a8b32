package cn.zalvovo.shopping.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    @Test
    public void tappedCardShowsTheItemsTitleTextAndImageRows() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        // The first card found in the tree is taken to be the server's first item, which the
        // checks below compare with.
        list.findViewById(R.id.cardView).performClick();
        // detail_tv exists only once the detail screen is showing.
        assertTrue(Screen.waitFor(() -> activity.findViewById(R.id.detail_tv) != null));
        JsonObject item = AppServer.strategies.get(0);
        JsonArray details = item.getAsJsonArray("details");
        assertEquals(item.get("strategy_title").getAsString(), text(activity, R.id.detail_head_title));
        assertEquals(item.get("strategy_author").getAsString(), text(activity, R.id.detail_user_name));
        assertEquals(details.get(0).getAsJsonObject().get("text").getAsString(), text(activity, R.id.detail_tv));
        // the image row shows its picture at the screen's width, in the picture's proportions
        final ImageView image = (ImageView) activity.findViewById(R.id.detail_iv);
        // The height must be width times bitmap height over bitmap width with integer division,
        // e.g. width 1080 and an 800x600 bitmap give 810.
        assertTrue(Screen.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && image.getLayoutParams().height == image.getLayoutParams().width
                * ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight()
                / ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()));
        // the header row, then one row for each detail
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.detail_recycler_view);
        assertEquals(details.size() + 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void detailWithoutItsListShowsTheErrorPage() throws Exception {
        // A JSON null in place of the list must lead the detail screen to its error page.
        AppServer.strategies.get(0).add("details", JsonNull.INSTANCE);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
        list.findViewById(R.id.cardView).performClick();
        // The error page shows the no-more-data message.
        assertTrue(Screen.waitFor(() -> Screen.describe(activity).contains(ResultCode.NO_MORE_DATA.message)));
    }

    @Test
    public void bannerWithoutIdOpensItsUrlInTheWebView() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View[] banner = new View[1];
        // Banners load asynchronously, so this waits until one tied to an item without an id is
        // shown.
        assertTrue(Screen.waitFor(() -> (banner[0] = bannerWithoutId(activity.getWindow().getDecorView())) != null));
        banner[0].performClick();
        assertTrue(Screen.waitFor(() -> activity.findViewById(R.id.web_view) != null));
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(AppServer.banners.get(2).get("detailUrl").getAsString(), shadowOf(web).getLastLoadedUrl());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View bannerWithoutId(View view) {
        // Banners carry their GoodsCache under the tag key R.id.tag.
        Object tag = view.getTag(R.id.tag);
        if (tag instanceof GoodsCache && ((GoodsCache) tag).id == null) {
            return view;
        }
        // Depth first, and the first match wins; views that aren't groups have no children to
        // search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = bannerWithoutId(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
