package com.selmetia.sdk.custom;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.selmetia.sdk.custom.receiver.SelmetiaCustomStateReceiver;
import com.selmetia.sdk.download.CryptoManager2;
import com.selmetia.sdk.download.DownloadManager;
import com.selmetia.sdk.download.SdkSettings2;
import com.zazaj.travel.sanya.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.SelmetiaAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {
    static final String NO_ID = "00000000000000000000000000000000";
    final Application app = RuntimeEnvironment.getApplication();

    /** What loadAds called back with. */
    static class Result extends ResultCallback<List<AdItem>> {
        List<AdItem> ads;
        int code;
        String message;
        boolean finished;
        public void onSuccess(List<AdItem> ads) { this.ads = ads; }
        public void onError(int code, String message) { this.code = code; this.message = message; }
        public void onFinish() { finished = true; }
    }

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
        SelmetiaAdServer.reset();
        AppServer.ad.custom = 1;
        AppServer.ad.feeds = "2,5";
        // the phone's free space (Robolectric reports none), which the download checks
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    private ListView startList(int items) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.strategy_listView);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == items));
        return list;
    }

    private Result load() throws Exception {
        final Result r = new Result();
        CustomAdManager.loadAds(app, 0, 3, r);
        assertTrue(Screen.waitFor(() -> r.finished));
        return r;
    }

    private AdItem find(List<AdItem> ads, String name) {
        for (AdItem a : ads) if (name.equals(a.appName)) return a;
        return null;
    }

    /** What the ad server got from the index on (a copy: its threads add to the list). */
    private List<SelmetiaAdServer.Received> received(int from) {
        List<SelmetiaAdServer.Received> all = new ArrayList<>(SelmetiaAdServer.received);
        return all.subList(from, all.size());
    }

    private Intent waitForActivity(final String action) throws Exception {
        final Intent[] started = new Intent[1];
        assertTrue(Screen.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) started[0] = i;
            return started[0] != null;
        }));
        return started[0];
    }

    @Test
    public void strategyListShowsTheServersAdsAtTheFeedsPositions() throws Exception {
        ListView list = startList(14);
        for (int i : new int[]{2, 5}) {
            GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
            String name = SelmetiaAdServer.ads.get(i == 2 ? 0 : 1).get("app_name").getAsString();
            assertEquals(name, ad.appName);
            assertTrue(ad.iconBitmap != null && ad.adBitmap != null);
            TextView shown = (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.ad_name);
            assertEquals(name, shown.getText().toString());
        }
        assertTrue(SelmetiaAdServer.commands().contains(102));
        // what it fetched is reported (resource downloaded, ad fetched)
        assertTrue(Screen.waitFor(() -> SelmetiaAdServer.commands().contains(103)));
    }

    @Test
    public void shortPageShowsItsRowsAndTheAdsThatFit() throws Exception {
        // three rows: the ad at 2 fits, the one at 5 lies past the list
        AppServer.strategies.subList(3, AppServer.strategies.size()).clear();
        ListView list = startList(4);
        GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 2);
        assertEquals(SelmetiaAdServer.ads.get(0).get("app_name").getAsString(), ad.appName);
    }

    @Test
    public void feedsWithSpacesAndAnEmptyEntryStillPlaceTheAds() throws Exception {
        AppServer.ad.feeds = "2, 5, ";
        ListView list = startList(14);
        GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 5);
        assertEquals(SelmetiaAdServer.ads.get(1).get("app_name").getAsString(), ad.appName);
    }

    @Test
    public void tappedAdIsDownloadedInstalledAndOnPackageAddedReportedAndOpened() throws Exception {
        ListView list = startList(14);
        final GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 5);
        list.getAdapter().getView(list.getHeaderViewsCount() + 5, null, list).findViewById(R.id.ad_cardView).performClick();

        Intent install = waitForActivity(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(new ZipFile(new File(install.getData().getPath())).getEntry("placeholder.txt"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean noticed = false;
        for (Notification n : shadowOf(nm).getAllNotifications()) noticed |= String.valueOf(n.tickerText).startsWith(ad.appName);
        assertTrue(noticed);
        assertEquals(AdState.INSTALL.value, find(load().ads, ad.appName).state);

        // the system installs the package and sends the broadcast to the receivers the manifest declares for it
        PackageInfo pi = new PackageInfo();
        pi.packageName = ad.appPackageName;
        pi.versionName = ad.appVersion;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = ad.appPackageName;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = ad.appPackageName;
        launcher.activityInfo.name = "Main";
        launcher.activityInfo.applicationInfo = pi.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ad.appPackageName), launcher);
        final int sent = SelmetiaAdServer.received.size();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ad.appPackageName));
        boolean declared = false;
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
            if (r.activityInfo.name.equals(SelmetiaCustomStateReceiver.class.getName())) {
                declared = true;
                ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, added);
            }
        }
        assertTrue(declared);

        // reported installed (500), and opened and reported activated (600)
        assertTrue(Screen.waitFor(() -> {
            String bodies = "";
            for (SelmetiaAdServer.Received q : received(sent))
                if (q.command == 103) bodies += new String(CryptoManager2.getInstance().decode((byte) q.flags, q.body));
            return bodies.contains("{\"type\":500,\"ad_token\":\"" + ad.adToken)
                    && bodies.contains("{\"type\":600,\"ad_token\":\"" + ad.adToken);
        }));
        assertEquals(AdState.OPEN.value, find(load().ads, ad.appName).state);
    }

    @Test
    public void noAdsGivesTheErrorCallbackAndTheListWithoutAds() throws Exception {
        SelmetiaAdServer.ads.clear();
        startList(12);
        Result r = load();
        assertEquals(1005, r.code);
        assertEquals("无广告数据。", r.message);
    }

    @Test
    public void requestWithoutClientIdFetchesOneAndResends() throws Exception {
        startList(14);
        Screen.settle(500);
        SdkSettings2.getInstance().setDeviceId(null);
        int from = SelmetiaAdServer.received.size();
        assertEquals(3, load().ads.size());
        String order = "";
        for (SelmetiaAdServer.Received q : received(from))
            if (q.command != 103) order += q.command + (NO_ID.equals(q.clientId) ? "- " : "+ ");
        assertTrue(order, order.matches("102- (.* )?101- (.* )?102\\+ .*"));
    }

    @Test
    public void recommendedAppDownloadResumesAPartialFile() throws Exception {
        startList(14);
        Result r = new Result();
        CustomAds.load(app, 0, 3, r);
        assertTrue(Screen.waitFor(() -> r.finished));
        AdItem item = r.ads.get(2);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (InputStream in = new URL(item.appDownloadUrl).openStream()) {
            for (int b; (b = in.read()) >= 0; ) apk.write(b);
        }
        try (FileOutputStream out = new FileOutputStream(DownloadManager.getInstance().getSavePath(app) + item.getFileName() + ".temp")) {
            out.write(apk.toByteArray(), 0, 40);
        }
        AdDownloader.download(app, item);
        Intent install = waitForActivity(Intent.ACTION_VIEW);
        assertTrue(Arrays.equals(apk.toByteArray(), Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }
}
