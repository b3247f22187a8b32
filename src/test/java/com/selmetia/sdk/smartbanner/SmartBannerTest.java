package com.selmetia.sdk.smartbanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import com.selmetia.sdk.download.CryptoManager;
import com.selmetia.sdk.download.SdkSettings;
import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.ui.MainActivity;
import cn.zalvovo.shopping.ui.strategy.ListGestures;
import standin.AppServer;
import standin.SelmetiaAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartBannerTest {
    static final String NO_ID = "00000000000000000000000000000000";

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
        SelmetiaAdServer.reset();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    /**
     * Only direct children of the content view are searched, so a nested banner gives null.
     */
    private static SmartBannerView banner(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SmartBannerView) return (SmartBannerView) content.getChildAt(i);
        }
        return null;
    }

    /** The home screen once the banner's server has given its config, then the banners' reply with banner 1. */
    private MainActivity showBanner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        // Waits for both the twelve list items and the banner URL from the config; the banner
        // comes only after that config.
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 12 && SdkSettings.getInstance().getBannerUrl() != null));
        assertNull(banner(activity));
        // Set only after startup, so the first reply carries no banner (checked above). The pull
        // sends a new request whose reply has banner 1.
        AppServer.ad.banner = 1;
        ListGestures.pull(list);
        assertTrue(Screen.waitFor(() -> banner(activity) != null));
        return activity;
    }

    @Test
    public void bannerReplyShowsTheServersPageAtTheBottomAndHideRemovesIt() throws Exception {
        MainActivity activity = showBanner();
        SmartBannerView view = banner(activity);
        assertEquals("http://sdk-api.example/banner", shadowOf(view).getLastLoadedUrl());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        // AdLauncher acts on banner 1 only; hide is its way to take the banner down
        SmartBannerManager.hide(activity);
        assertNull(banner(activity));
    }

    @Test
    public void downloadFromTheBannerIsInstalledAndReportedAfterFetchingAClientId() throws Exception {
        // on wifi the banner's events go out at once
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SmartBannerView view = banner(showBanner());
        // Lets startup traffic finish before the client id is cleared and the count is taken.
        Screen.settle(500);
        // With no client id the download events below go out without one, which is what forces the
        // fetch (101).
        SdkSettings.getInstance().setDeviceId(null);
        // Set so that the fetch is followed by the app list (104).
        SelmetiaAdServer.reportApps = 1;
        // Only requests received after this index are checked.
        final int from = SelmetiaAdServer.received.size();
        // the page's link to the APK, as the WebView hands it on
        shadowOf(view).getDownloadListener().onDownloadStart("http://sdk-api.example/apk/banner.apk", "", null,
                "application/vnd.android.package-archive", 0);

        assertTrue(Screen.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) && i.getData().getPath().contains("banner.apk");
        }));
        // download started (400), completed (401), install opened (501); those sent first went without a client
        // id, so one was fetched (101), which also sends the app list (104)
        final String[] order = new String[1];
        assertTrue(Screen.waitFor(() -> {
            String bodies = "";
            order[0] = "";
            List<SelmetiaAdServer.Received> all = new ArrayList<>(SelmetiaAdServer.received);
            for (SelmetiaAdServer.Received q : all.subList(from, all.size())) {
                if (q.command == 103) bodies += new String(CryptoManager.getInstance().decode((byte) q.flags, q.body));
                // Appends "-" for a request sent with NO_ID and "+" otherwise, e.g. "103- 103-
                // 101- 104+ ".
                order[0] += q.command + (NO_ID.equals(q.clientId) ? "- " : "+ ");
            }
            // "104+" means the app list went out with the newly fetched id.
            return bodies.contains("\"type\":400") && bodies.contains("\"type\":401") && bodies.contains("\"type\":501")
                    && order[0].contains("104+");
        }));
        // One or more id-less 103s, then an id-less 101, then anything: no request with an id
        // comes before the fetch.
        assertTrue(order[0], order[0].matches("(103- )+101- .*"));
    }
}
