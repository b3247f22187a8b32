package cn.zalvovo.shopping.ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertTrue;

/** The drawer's own update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    @Test
    public void theUpdateCheckSaysNoUpdateOrOffersTheNewerVersion() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Looked up by the tag it is added under.
        final SettingFragment drawer = (SettingFragment) a.getSupportFragmentManager().findFragmentByTag("SettingFragment");
        a.findViewById(R.id.setting_update).performClick();
        final String none = a.getString(R.string.no_update);
        // The server's first version is not newer, so only the toast is expected.
        assertTrue(Screen.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast())));
        // Raise the server's version; the same button must now open the dialog.
        AppServer.updateVersionCode = 2;
        a.findViewById(R.id.setting_update).performClick();
        assertTrue(Screen.waitFor(() -> drawer.updateDialog != null && drawer.updateDialog.isShowing()));
    }
}
