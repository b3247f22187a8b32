package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.praise.PraiseManager;
import cn.zalvovo.shopping.ui.MainActivity;
import cn.zalvovo.shopping.ui.strategy.ListGestures;
import standin.AppServer;
import standin.StandIns;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StrategyAdapterTest {

    private MainActivity activity;
    private ListView list;
    private JsonObject first;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // Start from the server's first data, since tests here change counts and collections.
        AppServer.reset();
        first = AppServer.strategies.get(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.strategy_listView);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12));
    }

    /** The card of the server's first strategy (rows are tagged with their item's id). */
    private View card(int viewId) {
        // The row is found by its tag, so header rows and row positions don't matter.
        return list.findViewWithTag(first.get("id").getAsInt()).findViewById(viewId);
    }

    @Test
    public void aVoteCountsOnceAndIsKeptLocally() throws Exception {
        // Expected after one vote, the server's count plus one, e.g. 41 becomes 42.
        final int good = first.get("good_amount").getAsInt() + 1;
        final TextView count = (TextView) card(R.id.good_praise_count);
        card(R.id.good_praise_layout).performClick();
        // Both the server's record and the shown count must reach the new value.
        assertTrue(Screen.waitFor(() -> first.get("good_amount").getAsInt() == good && count.getText().toString().equals("" + good)));
        // An animation was started on the vote's floating view.
        assertFalse(shadowOf(card(R.id.tv_good_praise_anim)).getAnimations().isEmpty());
        assertTrue(PraiseManager.getInstance().hasPraised(first.get("id").getAsInt(), 0));

        // fresh items from the server: the vote's count, and neither vote can be cast again
        final Object old = list.getItemAtPosition(list.getHeaderViewsCount());
        ListGestures.pull(list);
        assertTrue(Screen.waitFor(() -> list.getItemAtPosition(list.getHeaderViewsCount()) != old));
        // card() looks the row up again, since the refreshed list may have rebuilt it.
        assertEquals("" + good, ((TextView) card(R.id.good_praise_count)).getText().toString());
        assertFalse(card(R.id.good_praise_layout).isEnabled());
        assertFalse(card(R.id.bad_praise_layout).isEnabled());
    }

    private int collectIcon() {
        return shadowOf(((ImageView) card(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectNeedsASignedInUserAndIsStoredForHim() throws Exception {
        // The account's own list on the server, so changes show in it directly.
        final List<Integer> collections = AppServer.findAccount("sunny").collections;
        final Integer id = first.get("id").getAsInt();
        card(R.id.collects_layout).performClick();
        // Signed out, the click only shows this toast.
        assertEquals(activity.getString(R.string.collect_need_login), ShadowToast.getTextOfLatestToast());

        // The callbacks stay empty; the wait below checks the sign-in state instead.
        ApiManager.getSignatureApi().login(activity, "sunny", "sunny123", new ResponseCallback<UserInfo>() {
            public void onFailure(Context c, ResultCode r, AdSlots a) { }
            public void onSuccess(Context c, UserInfo u, AdSlots a) { }
            public void onComplete(Context c, ResultCode r, AdSlots a) { }
        });
        assertTrue(Screen.waitFor(() -> ApiManager.getSignatureApi().isLoggedIn(activity)));
        card(R.id.collects_layout).performClick();
        assertTrue(Screen.waitFor(() -> collections.contains(id) && collectIcon() == R.drawable.ic_collects_1_focus));
        // The change is broadcast on the application with action "collectChanged".
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "collectChanged".equals(i.getAction())));

        card(R.id.collects_layout).performClick();
        // A second click removes the item again and restores the plain icon.
        assertTrue(Screen.waitFor(() -> collections.isEmpty() && collectIcon() == R.drawable.ic_collects_1));
    }

    @Test
    public void shareOffersTheItemsUrl() {
        card(R.id.share_layout).performClick();
        // Sharing starts a chooser that wraps a SEND intent carrying the item's URL as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(first.get("strategy_url").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
