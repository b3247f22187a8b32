package com.renlara.sdk.offerwalllibrary;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannedString;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.renlara.sdk.offerwalllibrary.common.EventType;
import com.renlara.sdk.offerwalllibrary.core.CryptoManager;
import com.renlara.sdk.offerwalllibrary.core.EventReporter;
import com.renlara.sdk.offerwalllibrary.core.InstalledAdsStore;
import com.renlara.sdk.offerwalllibrary.core.InstalledAppManager;
import com.renlara.sdk.offerwalllibrary.core.NetworkMonitor;
import com.renlara.sdk.offerwalllibrary.core.NotificationHelper;
import com.renlara.sdk.offerwalllibrary.core.OfferWallManager;
import com.renlara.sdk.offerwalllibrary.core2.DownloadManager;
import com.renlara.sdk.offerwalllibrary.core2.ImageLoader;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.receiver.RenlaraOfferWallReceiver;

import java.lang.reflect.Field;
import java.util.Base64;

import cn.zalvovo.shopping.Screen;
import standin.AppServer;
import standin.RenlaraAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the offer wall through its public API and checks the requests the ad server received, by
 * command number.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private boolean shown;
    private Integer error;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppServer.reset();
        RenlaraAdServer.reset();
        // the SDK's singletons outlive a test's application: each test starts as a new process
        for (Class<?> c : new Class<?>[]{OfferWallManager.class, SettingsStore.class, EventReporter.class,
                NotificationHelper.class, InstalledAdsStore.class, InstalledAppManager.class,
                NetworkMonitor.class, DownloadManager.class, ImageLoader.class}) {
            // Each class must declare a static field named instance. If one is renamed,
            // getDeclaredField throws NoSuchFieldException here.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The README's example. */
    private void initAndShow(Context context) {
        OfferWallManager.getInstance().init(context);
        // shown and error record which callback fired. The tests poll them.
        OfferWallManager.getInstance().show(context, new ResultListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                shown = true;
            }

            @Override
            public void onError(int code, String message) {
                error = code;
            }
        });
    }

    /** The bodies (decoded) of the requests with this command received from the index on. */
    private static String sent(int command, int from) {
        // Bodies are Base64, decoded with the platform charset, one per line.
        StringBuilder out = new StringBuilder();
        // The server's threads append to the list, so it is locked while read. If from is past its
        // size, subList throws.
        synchronized (RenlaraAdServer.received) {
            for (RenlaraAdServer.Received q : RenlaraAdServer.received.subList(from, RenlaraAdServer.received.size())) {
                if (q.command == command) out.append(new String(Base64.getDecoder().decode(q.body))).append('\n');
            }
        }
        return out.toString();
    }

    private ListView openWall() throws Exception {
        initAndShow(app);
        assertTrue(Screen.waitFor(() -> shown));
        // Robolectric records the started intent but does not launch it, so the wall activity is
        // built from that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), started.getComponent().getClassName());
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, started).setup().get();
        // The wall's list is the content view's first child. It must reach 3 offers.
        final ListView list = (ListView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 3));
        return list;
    }

    @Test
    public void initThenShowOpensTheWallWithTheOffers() throws Exception {
        ListView list = openWall();
        assertEquals("Coco Weather", list.getAdapter().getItem(0));
        // 101 first; its force_update had the scanned apps sent (104)
        assertEquals(101, RenlaraAdServer.received.get(0).command);
        // This is polled because 104 goes out only after the reply to 101. The host's own package
        // is among the scanned apps.
        assertTrue(Screen.waitFor(() -> sent(104, 0).contains("\"package_name\":\"" + app.getPackageName() + "\"")));
    }

    @Test
    public void anAppWithAStyledLabelIsSentWithTheOthers() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.styled";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The label is a Spanned and not a String. The app must still appear in 104 like any
        // other.
        info.applicationInfo.nonLocalizedLabel = new SpannedString("Styled");
        shadowOf(app.getPackageManager()).installPackage(info);
        openWall();
        assertTrue(Screen.waitFor(() -> sent(104, 0).contains("\"package_name\":\"com.example.styled\"")));
    }

    @Test
    public void wallOpenedWhileTheServerRejectsTheClientIdShowsTheError() throws Exception {
        initAndShow(app);
        assertTrue(Screen.waitFor(() -> shown));
        // This is set only after show succeeded, so the rejection meets the wall's own request.
        // The error comes back as a toast with the code's description.
        RenlaraAdServer.idRejected = true;
        Robolectric.buildActivity(OfferWallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(Screen.waitFor(() -> ShadowToast.showedToast(ResultCode.describe(ResultCode.INVALID_CLIENT_ID))));
    }

    @Test(expected = Exception.class)
    public void aesAskedForWithoutAKeyIsNotSentAsPlainText() throws Exception {
        // Any exception passes. What must not happen is a return with an encoded body.
        CryptoManager.getInstance().encodeData((byte) 0x05, "{}".getBytes());
    }

    @Test
    public void connectionBackWhileAnOfferDownloadsStillEndsInTheDoneNotice() throws Exception {
        openWall().performItemClick(null, 0, 0);
        // the system tells the SDK's connectivity receiver, while the download runs
        Intent back = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        back.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Every registered receiver whose filter has the connectivity action gets the intent, as a
        // broadcast would deliver it.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) w.broadcastReceiver.onReceive(app, back);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The done notice's id is the package name's hashCode.
        assertTrue(Screen.waitFor(() -> shadowOf(nm).getNotification("com.example.cocoweather".hashCode()) != null));
    }

    @Test
    public void wallSwitchedOffGives10003() throws Exception {
        // With 0 the wall is off. show must fail with 10003 and start no activity.
        RenlaraAdServer.offerWallEnabled = 0;
        initAndShow(app);
        assertTrue(Screen.waitFor(() -> error != null));
        assertEquals(10003, error.intValue());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void packageAddedForADownloadedOfferSendsTheInstallEvent() throws Exception {
        ListView list = openWall();
        final String pkg = "com.example.cocoweather";
        list.performItemClick(null, 0, 0);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // downloaded: the done notice, the download events sent
        assertTrue(Screen.waitFor(() -> shadowOf(nm).getNotification(pkg.hashCode()) != null
                && sent(103, 0).contains("\"type\":" + EventType.APP_DOWNLOAD_COMPLETED.code)));
        assertTrue(sent(103, 0).contains("\"type\":" + EventType.APP_DOWNLOAD_START.code));
        // the system installs it and tells the receiver
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // The index is taken before the broadcast, so only requests that follow it are checked.
        final int from = RenlaraAdServer.received.size();
        // Robolectric registers manifest receivers without their data filter: the manifest's filter
        // takes it, and it is handed to the receiver as the system does
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        String receivers = "";
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(added, 0)) receivers += r.activityInfo.name + " ";
        // This proves the manifest declares the receiver for ACTION_PACKAGE_ADDED before the test
        // calls it by hand.
        assertTrue(receivers, receivers.contains(RenlaraOfferWallReceiver.class.getName()));
        new RenlaraOfferWallReceiver().onReceive(app, added);
        assertTrue(Screen.waitFor(() -> sent(103, from).contains("\"type\":" + EventType.APP_INSTALLED.code)));
        // The install event carries the token of the offer that was downloaded.
        assertTrue(sent(103, from).contains("\"ad_token\":\"rt-1001\""));
        // Installing the app removes the done notice.
        assertNull(shadowOf(nm).getNotification(pkg.hashCode()));
        assertNotNull(InstalledAppManager.getInstance().getApp(app, pkg));
        // report_enabled: the app is opened and its activation reported, and the open wall reloads
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // A 105 sent after from shows the open wall reloaded its offers.
        assertTrue(Screen.waitFor(() -> sent(103, from).contains("\"type\":" + EventType.APP_ACTIVATED.code)
                && RenlaraAdServer.commands().lastIndexOf(105) >= from));
    }
}
