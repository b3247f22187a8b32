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
import android.os.Parcel;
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
import com.selmetia.sdk.download.AdInfo;
import com.selmetia.sdk.download.AdRequestManager;
import com.selmetia.sdk.download.ClientIdResponse;
import com.selmetia.sdk.download.CryptoManager;
import com.selmetia.sdk.download.DeviceInfoReporter;
import com.selmetia.sdk.download.DownloadManager;
import com.selmetia.sdk.download.EventQueue;
import com.selmetia.sdk.download.InstalledAppManager;
import com.selmetia.sdk.download.JsonParser;
import com.selmetia.sdk.download.NetworkListener;
import com.selmetia.sdk.download.NetworkMonitor;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.SdkLauncher;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.download.SignInfo;
import com.selmetia.sdk.offerwall.manager.OfferwallManager;
import com.selmetia.sdk.offerwall.manager.ReportManager;
import com.selmetia.sdk.smartbanner.core.ReportEventManager;
import com.selmetia.sdk.smartbanner.core.SmartBannerManager;
import com.zazaj.travel.sanya.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the host app with the custom ads on and checks the ads shown, the downloads, and the
 * requests the ad server received.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {
    /**
     * Requests whose client id equals this count as sent without one.
     */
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
        // Custom ads go at list positions 2 and 5, so a page of 12 strategies shows 14 rows.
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
        // The tests expect three ads back from this call.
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

    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            // Reads one byte at a time until read returns -1.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
        }
        return out.toByteArray();
    }

    /** The 103 bodies sent from the index on, by host. */
    private String reports(int from, String host) throws Exception {
        String bodies = "";
        for (SelmetiaAdServer.Received q : received(from))
            if (q.command == 103 && q.host.equals(host)) bodies += new String(CryptoManager.getInstance().decode((byte) q.flags, q.body));
        return bodies;
    }

    /**
     * Started intents with other actions are taken off the queue and dropped while waiting. The
     * first one with this action is kept.
     */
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
        // Ad 0 sits at position 2 and ad 1 at position 5, counted past the header views. Both
        // bitmaps must be loaded, and the row view must show the name.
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
        // Three rows plus the one ad that fits make 4.
        ListView list = startList(4);
        GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 2);
        assertEquals(SelmetiaAdServer.ads.get(0).get("app_name").getAsString(), ad.appName);
    }

    @Test
    public void feedsWithSpacesAndAnEmptyEntryStillPlaceTheAds() throws Exception {
        // The spaces and the trailing empty entry must be skipped, so both positions still get
        // their ads.
        AppServer.ad.feeds = "2, 5, ";
        ListView list = startList(14);
        GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 5);
        assertEquals(SelmetiaAdServer.ads.get(1).get("app_name").getAsString(), ad.appName);
    }

    @Test
    public void tappedAdIsDownloadedInstalledAndOnPackageAddedReportedAndOpened() throws Exception {
        ListView list = startList(14);
        final GoodsCache ad = (GoodsCache) list.getAdapter().getItem(list.getHeaderViewsCount() + 5);
        // The click goes to the card view of a freshly built row.
        list.getAdapter().getView(list.getHeaderViewsCount() + 5, null, list).findViewById(R.id.ad_cardView).performClick();

        Intent install = waitForActivity(Intent.ACTION_VIEW);
        // This is the MIME type the platform's package installer opens.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must be the zip the server sent, with its one entry.
        assertNotNull(new ZipFile(new File(install.getData().getPath())).getEntry("placeholder.txt"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean noticed = false;
        // tickerText may be null. String.valueOf turns that into "null", which fails the match
        // instead of throwing.
        for (Notification n : shadowOf(nm).getAllNotifications()) noticed |= String.valueOf(n.tickerText).startsWith(ad.appName);
        assertTrue(noticed);
        // The ad is downloaded but not yet installed, so it now reads as INSTALL.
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
        // Gives the package a launcher activity so the SDK can open it after the install.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ad.appPackageName), launcher);
        // Only requests sent after the broadcast are checked.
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
                if (q.command == 103) bodies += new String(CryptoManager.getInstance().decode((byte) q.flags, q.body));
            return bodies.contains("{\"type\":500,\"ad_token\":\"" + ad.adToken)
                    && bodies.contains("{\"type\":600,\"ad_token\":\"" + ad.adToken);
        }));
        // Once installed and opened, the ad reads as OPEN.
        assertEquals(AdState.OPEN.value, find(load().ads, ad.appName).state);
    }

    @Test
    public void noAdsGivesTheErrorCallbackAndTheListWithoutAds() throws Exception {
        SelmetiaAdServer.ads.clear();
        startList(12);
        Result r = load();
        // With no ads the server gives code 1005 and this message, and the list still shows its 12
        // strategy rows.
        assertEquals(1005, r.code);
        assertEquals("无广告数据。", r.message);
    }

    @Test
    public void requestWithoutClientIdFetchesOneAndResends() throws Exception {
        startList(14);
        // Lets the start-up requests finish so they do not mix into the order checked below.
        Screen.settle(500);
        // With no id, the next request goes out without one.
        SdkSettings.getInstance().setDeviceId(null);
        int from = SelmetiaAdServer.received.size();
        assertEquals(3, load().ads.size());
        String order = "";
        for (SelmetiaAdServer.Received q : received(from))
            if (q.command != 103) order += q.command + (NO_ID.equals(q.clientId) ? "- " : "+ ");
        // The order must be 102 without an id, then 101 without one, then 102 with the fetched id.
        // Other commands may come in between, and 103 reports are left out.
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
        // The first 40 bytes go into the .temp file. The download must carry on from there and end
        // with the whole file.
        try (FileOutputStream out = new FileOutputStream(DownloadManager.getInstance().getSavePath(app) + item.getFileName() + ".temp")) {
            out.write(apk.toByteArray(), 0, 40);
        }
        AdDownloader.download(app, item);
        Intent install = waitForActivity(Intent.ACTION_VIEW);
        assertTrue(Arrays.equals(apk.toByteArray(), Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void clientIdRefusedOverAndOverEndsEachRequestAfterAFewTries() throws Exception {
        startList(14);
        SelmetiaAdServer.refuseIds = true;
        // the ads (102), the app list (104) and the wall's offers (105), each by its own sender
        load();
        DeviceInfoReporter.getInstance().startReporting();
        AdRequestManager.getInstance().requestDeviceInfo(new ResultCallback<DeviceInfo>() {
            public void onSuccess(DeviceInfo result) { }
            public void onError(int code, String message) { }
        });
        // After 3 seconds the retries must have stopped: no request arrives in the next second.
        Screen.settle(3000);
        int sent = SelmetiaAdServer.received.size();
        Screen.settle(1000);
        assertEquals(sent, SelmetiaAdServer.received.size());
    }

    @Test
    public void downloadEndsWithTheWholeFileInstalled() throws Exception {
        startList(14);
        List<AdItem> ads = load().ads;
        for (int i = 0; i < 3; i++) {
            // a partial temp file and a server that ignores the Range (200); a finished temp file (416);
            // a download asked for again while it runs, as when the network comes back
            SelmetiaAdServer.ignoreRange = i == 0;
            AdItem item = ads.get(i);
            byte[] apk = fetch(item.appDownloadUrl);
            String path = DownloadManager.getInstance().getSavePath(app) + item.getFileName();
            // Deleted so a finished file from an earlier round is not taken for this one.
            new File(path).delete();
            try (FileOutputStream out = new FileOutputStream(path + ".temp")) {
                // The temp file holds 40 bytes, the whole file, or nothing, in that order.
                out.write(apk, 0, i == 0 ? 40 : i == 1 ? apk.length : 0);
            }
            AdDownloader.download(app, item);
            // The listener list is copied first, since a listener may change it while it is
            // called.
            if (i == 2) for (NetworkListener l : new ArrayList<>(NetworkMonitor.getInstance().listeners)) l.onNetworkChanged(app, true);
            File installed = new File(waitForActivity(Intent.ACTION_VIEW).getData().getPath());
            assertTrue(Arrays.equals(apk, Files.readAllBytes(installed.toPath())));
            // Deleted so the next round's download does not find it.
            installed.delete();
        }
    }

    @Test
    public void downloadIntoTheDefaultFolderLeavesTheUsersFilesAndNamesTheFileItSaved() throws Exception {
        // A new manager, not the shared instance.
        DownloadManager manager = new DownloadManager();
        File photo = new File(manager.getSavePath(app), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        // The user's file is made 30 days old, and it must still exist after the download.
        photo.setLastModified(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        // b.apk is already taken, so the download has to save under another name, b.apk(0).
        Files.write(new File(manager.getSavePath(app), "b.apk").toPath(), new byte[]{1});
        manager.download(app, SelmetiaAdServer.ads.get(0).get("app_download_url").getAsString(), "b.apk", true, false, true);
        assertTrue(photo.exists());
        // saved as b.apk(0), and the completion notice says so
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screen.waitFor(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications())
                if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith("b.apk(0) ")) return true;
            return false;
        }));
    }

    @Test
    public void startAfterAStopRunsAgainAndReportsTheLaunchDurations() throws Exception {
        // the custom ads, the popup and the wall each keep a key and set it into the one cipher as they
        // start: store one key for all three, and set it, so that every report reads back
        ClientIdResponse keys = new ClientIdResponse();
        SignInfo sign = new SignInfo("k3y5f0rthethreepart5ofit", "iv4three");
        keys.keyPairs = Arrays.asList(sign);
        keys.savedTime = System.currentTimeMillis();
        // The keys are stored the way the SDK reads them back: JSON, then fixedEncrypt, then
        // Base64.
        String record = Base64.getEncoder().encodeToString(CryptoManager.getInstance().fixedEncrypt(JsonParser.toJson(keys).getBytes()));
        for (String[] part : new String[][] {{"custom", "_key_cck"}, {"popup", "_key_pck"}, {"offerwall", "_key_owck"}})
            app.getSharedPreferences("com.selmetia.sdk." + part[0] + ".default", 0).edit().putString(part[1], record).commit();
        CryptoManager.getInstance().setDesKeys(sign.sign, sign.signIv);
        MainActivity a = (MainActivity) startList(14).getContext();
        // All three parts are stopped first, so start runs from the stopped state.
        SdkLauncher.getInstance().stop(a);
        OfferwallManager.getInstance().stop(a);
        SmartBannerManager.getInstance().onActivityStop(a);
        int from = SelmetiaAdServer.received.size();
        com.selmetia.sdk.custom.SelmetiaSdk.start(a);
        // The queued reports are flushed so they are sent without waiting.
        EventQueue.getInstance().flush();
        ReportManager.getInstance().flush();
        ReportEventManager.getInstance().flushEvents();
        // the custom ads' and the banner's (sdk-api), the wall's (sdk)
        assertTrue(Screen.waitFor(() -> reports(from, "sdk-api.example").split("\\{\"type\":1,").length >= 3
                && reports(from, "sdk.example").contains("{\"type\":1,")));
    }

    @Test
    public void packetsAreReadWholeAndNeverSentPlainUnderTheCipherFlag() throws Exception {
        // The reply is written in the order Response.parse reads it: 4 bytes, command 102, a flags
        // byte of 0, two ints, a 17-byte field, then the Base64 body. DataOutputStream writes
        // numbers big-endian.
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(reply);
        out.write(new byte[4]);
        out.writeShort(102);
        out.writeByte(0);
        out.writeInt(0);
        out.writeInt(0);
        out.write("b3kqtwr8az5e1mpxs".getBytes());
        out.write(Base64.getEncoder().encode("{}".getBytes()));
        // the reply comes in a few bytes at a time
        InputStream slow = new ByteArrayInputStream(reply.toByteArray()) {
            @Override
            public synchronized int read(byte[] b, int off, int len) { return super.read(b, off, Math.min(len, 3)); }
        };
        Response r = Response.parse(null, new DataInputStream(slow));
        assertEquals(ResponseCode.SUCCESS, r.getResultCode());
        assertEquals("{}", r.getBody());
        try {
            // AES (0x04) without a key
            CryptoManager.getInstance().encode((byte) 0x05, "{}".getBytes());
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void adWithoutABillingModeIsListedAndGoesIntoAParcel() throws Exception {
        // With no billing mode the ad must still be listed and still go into a parcel.
        SelmetiaAdServer.ads.get(0).remove("ad_billing_mode");
        startList(14);
        Parcel p = Parcel.obtain();
        // The item is written and then read back through AdInfo.CREATOR, so the two must agree on
        // the parcel layout.
        load().ads.get(0).writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(SelmetiaAdServer.ads.get(0).get("app_name").getAsString(), AdInfo.CREATOR.createFromParcel(p).appName);
    }

    @Test
    public void appScanMarksTheAppsThatCarryTheSdk() throws Exception {
        startList(14);
        // the host's own id, as the server's client id reply gives it
        SdkSettings.getInstance().setSelmetiaId("demo-app-id");
        for (String pkg : new String[]{"com.example.plain", "com.example.withsdk"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            ActivityInfo receiver = new ActivityInfo();
            receiver.packageName = pkg;
            // Only the package whose name ends in sdk declares the SDK's receiver.
            receiver.name = pkg.endsWith("sdk") ? SelmetiaCustomStateReceiver.class.getName() : "Other";
            pi.receivers = new ActivityInfo[]{receiver};
            shadowOf(app.getPackageManager()).installPackage(pi);
            InstalledAppManager.getInstance().getInstalledApps(app);
            InstalledAppManager.getInstance().addPackage(app, pkg);
        }
        // hasSdk is 0 for the app without the receiver and 1 for the app that declares it.
        assertEquals(0, (int) InstalledAppManager.getInstance().findByPackage(app, "com.example.plain").hasSdk);
        assertEquals(1, (int) InstalledAppManager.getInstance().findByPackage(app, "com.example.withsdk").hasSdk);
    }
}
