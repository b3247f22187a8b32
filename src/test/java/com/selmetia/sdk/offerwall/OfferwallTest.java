package com.selmetia.sdk.offerwall;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.selmetia.sdk.download.AdDialog;
import com.selmetia.sdk.download.CryptoManager;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.SdkSettings;
import com.zazaj.travel.sanya.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.SelmetiaAdServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The selmetia offer wall. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Code stays null until a callback runs and success records 0, so null means not called back
     * yet. The tests read code straight after show, so show has to call back before it returns
     * once the client id is known.
     */
    static class Result implements ResultCallback<Void> {
        Integer code;
        public void onSuccess(Void result) { code = 0; }
        public void onError(int code, String message) { this.code = code; }
    }

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppServer.reset();
        SelmetiaAdServer.reset();
        // a fresh wall manager and session, as in a new process: the wall asks for its client id again
        for (Class<?> c : new Class<?>[]{OfferwallSession.class, com.selmetia.sdk.offerwall.manager.OfferwallManager.class}) {
            // The singletons are cleared through their field named "instance"; if either class
            // renames it, setUp throws NoSuchFieldException.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The shown wall's list, or null. */
    static ListView wall() {
        // Only the latest dialog is looked at, so a wall under a newer dialog counts as not shown.
        // The list must be the content view's first child or the cast fails.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AdDialog && d.isShowing()
                ? (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) : null;
    }

    @Test
    public void wallFromTheServerOpensTheOfferWallAndShowCallsBackSuccess() throws Exception {
        AppServer.ad.wall = 1;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three offers; removing one from SelmetiaAdServer.ads later leaves two, so the count
        // follows that list.
        assertTrue(Screen.waitFor(() -> wall() != null && Screen.items(wall()) == 3));
        assertEquals("Tide Tables", wall().getItemAtPosition(0));
        // Cleared so that wall() below can only find a dialog that show itself opened.
        ShadowDialog.reset();
        Result r = new Result();
        OfferwallManager.show(a, r);
        assertEquals(0, (int) r.code);
        assertTrue(wall() != null);
    }

    @Test
    public void switchedOffTheCallbackGets10003AndTheDrawersEntryToastsIt() throws Exception {
        SelmetiaAdServer.adSwitch = 0;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the wall's client id so the click and show below answer at once instead of
        // waiting for it.
        assertTrue(Screen.waitFor(() -> OfferwallSession.getInstance().hasDeviceId()));
        a.findViewById(R.id.setting_offerwall).performClick();
        assertEquals(ResponseCode.getMessage(ResponseCode.AD_SWITCH_CLOSE), ShadowToast.getTextOfLatestToast());
        Result r = new Result();
        OfferwallManager.show(a, r);
        assertEquals(10003, (int) r.code);
        // The switch being off means no wall dialog at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdDialog);
    }

    @Test
    public void showBeforeTheClientIdOpensTheWallOnceItArrives() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        Result r = new Result();
        // The activity is not set up yet and there is no client id: show holds its request (code
        // stays null) until setup brings the id.
        OfferwallManager.show(c.get(), r);
        assertNull(r.code);
        c.setup();
        assertTrue(Screen.waitFor(() -> r.code != null && wall() != null));
        assertEquals(0, (int) r.code);
    }

    @Test
    public void offerTappedOnTheWallIsReportedInstalledAndActivatedAndTheWallReloads() throws Exception {
        OfferwallManager.show(Robolectric.buildActivity(MainActivity.class).setup().get(), new Result());
        assertTrue(Screen.waitFor(() -> wall() != null && Screen.items(wall()) == 3));
        // the custom ads' client id is not the wall's: its requests go with its own
        SdkSettings.getInstance().setDeviceId(null);
        ListView list = wall();
        // Position 0 is the Tide Tables offer, whose package is installed below.
        list.performItemClick(list, 0, 0);
        // Dropped from the server before the install, so the reload that follows gets two offers.
        SelmetiaAdServer.ads.remove(0);
        install("com.example.tidetables");

        // reported installed (500) and, opened, activated (600) to the wall's server; the open wall reloads its offers,
        // now without the done one
        String id = OfferwallSession.getInstance().getDeviceId();
        assertTrue(Screen.waitFor(() -> {
            String bodies = "";
            // Iterated over a copy, as requests keep arriving while the test waits. Only the
            // wall's host, command 103 and the wall's client id count, so reports sent under the
            // custom ads' id are ignored.
            for (SelmetiaAdServer.Received q : new ArrayList<>(SelmetiaAdServer.received))
                if (q.host.equals("sdk.example") && q.command == 103 && q.clientId.equals(id))
                    bodies += new String(CryptoManager.getInstance().decode((byte) q.flags, q.body));
            // The ad_token is matched only by its start, so any token beginning so passes.
            return bodies.contains("{\"type\":500,\"ad_token\":\"sk-2001") && bodies.contains("{\"type\":600,\"ad_token\":\"sk-2001");
        }));
        // The same ListView object is read, so the wall reloads in place rather than opening a new
        // dialog.
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 2));
    }

    @Test
    public void wallReloadAfterAnActivationThatFailsShowsTheError() throws Exception {
        OfferwallManager.show(Robolectric.buildActivity(MainActivity.class).setup().get(), new Result());
        assertTrue(Screen.waitFor(() -> wall() != null && Screen.items(wall()) == 3));
        wall().performItemClick(wall(), 0, 0);
        // Set after the first load and before the install, so only the reload brought on by the
        // install gets the maintenance code.
        SelmetiaAdServer.offersCode = ResponseCode.SERVER_MAINTENANCE.code;
        install("com.example.tidetables");
        assertTrue(Screen.waitFor(() -> ShadowToast.showedToast(ResponseCode.getMessage(ResponseCode.SERVER_MAINTENANCE))));
        // A failed reload leaves the three offers already shown.
        assertEquals(3, Screen.items(wall()));
    }

    /** The system installs the package and tells the receivers. */
    private void install(String pkg) throws Exception {
        // The package is registered with a launcher activity before the broadcast, so receivers
        // that look it up or open it find it.
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = "Main";
        launcher.activityInfo.applicationInfo = pi.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
        // The "package:" URI is needed for queryBroadcastReceivers to match receivers that filter
        // on that scheme. Each one is built from its class name and called directly, so it needs a
        // public no-argument constructor.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        for (ResolveInfo ri : app.getPackageManager().queryBroadcastReceivers(added, 0))
            ((BroadcastReceiver) Class.forName(ri.activityInfo.name).newInstance()).onReceive(app, added);
    }
}
