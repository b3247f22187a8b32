package com.selmetia.sdk.popup;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.selmetia.sdk.download.AdManager;
import com.selmetia.sdk.download.CryptoManager;
import com.selmetia.sdk.download.ImageLoader;
import com.selmetia.sdk.popup.ui.PopupActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.SelmetiaAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupAdTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first two ads, taken before any test edits the list.
     */
    JsonObject tide, phrase;

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
        SelmetiaAdServer.reset();
        tide = SelmetiaAdServer.ads.get(0);
        phrase = SelmetiaAdServer.ads.get(1);
        AppServer.ad.fullscreen = 1;
        while (PopupAdManager.getInstance().takeAd() != null) ;
        // Gives the data directory 100000 blocks, all free, so storage reads see room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    /** The app starts, the server's reply asks for the popup: the popup activity it starts, once. */
    private Intent popupIntent() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        final List<Intent> started = new ArrayList<>();
        Callable<Boolean> popups = () -> {
            // Drains every activity started so far, keeping only popups. Called again after
            // settling, so a popup opened late is still counted.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (PopupActivity.class.getName().equals(i.getComponent().getClassName())) started.add(i);
            return !started.isEmpty();
        };
        assertTrue(Screen.waitFor(popups));
        // the start's other replies come in without opening it again
        Screen.settle(3000);
        popups.call();
        assertEquals(1, started.size());
        return started.get(0);
    }

    /**
     * Whether the popup's picture view holds that ad's picture. Robolectric's ViewAnimator shadow
     * keeps its own displayed child apart from the switcher's, so every other ad lands in the
     * picture view while the shadow shows the loading view: the picture view is read.
     */
    private boolean shows(PopupActivity popup, JsonObject ad) {
        View v = popup.findViewById(107).findViewWithTag("tag_server_ad");
        return v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap()
                .sameAs(ImageLoader.getInstance().loadBitmap(ad.get("pic_url_square").getAsString(), true));
    }

    @Test
    public void fullscreenReplyOpensThePopupWithTheServersAdReportedAndATapDownloadsIt() throws Exception {
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent()).setup().get();
        assertTrue(Screen.waitFor(() -> shows(popup, tide)));
        // asked with the popup's own client id, and its showing reported
        boolean ownId = false;
        for (SelmetiaAdServer.Received q : new ArrayList<>(SelmetiaAdServer.received))
            ownId |= q.command == 102 && q.clientId.equals(AdManager.getInstance().getDeviceId());
        assertTrue(ownId);
        assertTrue(Screen.waitFor(() -> {
            String bodies = "";
            for (SelmetiaAdServer.Received q : new ArrayList<>(SelmetiaAdServer.received))
                if (q.command == 103) bodies += new String(CryptoManager.getInstance().decode((byte) q.flags, q.body));
            // Matched by the tide ad's token, so a report for another ad does not pass.
            return bodies.contains("{\"type\":200,\"ad_token\":\"" + tide.get("ad_token").getAsString());
        }));

        popup.findViewById(107).performClick();
        assertTrue(Screen.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) && i.getData().getPath().contains("TideTables");
        }));
    }

    @Test
    public void closeButtonComesAfterItsDelayAndTheCloseButtonOrCloseActionFinishesThePopup() throws Exception {
        Intent intent = popupIntent();
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        // No close button at creation; waitFor then polls until it appears.
        assertNull(popup.findViewById(113));
        assertTrue(Screen.waitFor(() -> popup.findViewById(113) != null));
        popup.findViewById(113).performClick();
        assertTrue(popup.isFinishing());

        // A second popup from the same intent, closed this time by the broadcast action.
        PopupActivity other = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        app.sendBroadcast(new Intent("com.selmetia.sdk.popup.action.close"));
        assertTrue(Screen.waitFor(() -> other.isFinishing()));
    }

    @Test
    public void popupRotatesToTheNextAdAndFetchesOneItselfWhenNoneAreLeft() throws Exception {
        // Set before the app starts, so the ads fetched then carry a show time of 1 and the popup
        // rotates quickly.
        for (JsonObject ad : SelmetiaAdServer.ads) ad.addProperty("effective_show_time", 1);
        Intent intent = popupIntent();
        AppServer.ad.fullscreen = 0;
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        assertTrue(Screen.waitFor(() -> shows(popup, tide)));
        assertTrue(Screen.waitFor(() -> shows(popup, phrase)));
        while (PopupAdManager.getInstance().takeAd() != null) ;
        // Removes the ads at indexes 1 and 2, leaving tide first, so the list needs at least three
        // entries. The next ad fetched is tide again.
        SelmetiaAdServer.ads.subList(1, 3).clear();
        // Only commands sent after this point are checked for the popup's own request (102).
        int asked = SelmetiaAdServer.commands().size();
        assertTrue(Screen.waitFor(() -> shows(popup, tide)));
        assertTrue(SelmetiaAdServer.commands().subList(asked, SelmetiaAdServer.commands().size()).contains(102));
    }
}
