package cn.zalvovo.shopping.ui.othercenter;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign in, register, sign out from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    /** Starts the app and taps the drawer's header (the sign-in form, or the personal center). */
    static MainActivity openHeader(MainActivity a) throws Exception {
        // Pass null to start a new activity, or an existing one to tap its header again.
        if (a == null) a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.setting_header).performClick();
        // Lets the fragment change run before the form is used.
        Screen.settle(300);
        return a;
    }

    static void submit(MainActivity a, String account, String passwd) {
        ((EditText) a.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_login_passwd)).setText(passwd);
        a.findViewById(R.id.btn_login).performClick();
    }

    static String drawerName(MainActivity a) {
        TextView name = (TextView) a.findViewById(R.id.setting_name);
        // Null when the drawer's name view is not on screen.
        return name == null ? null : name.getText().toString();
    }

    /** Signs in through the drawer's form and waits until the drawer shows the user. */
    static MainActivity signIn(String account, String passwd, String shown) throws Exception {
        final MainActivity a = openHeader(null);
        submit(a, account, passwd);
        assertTrue(Screen.waitFor(() -> shown.equals(drawerName(a))));
        return a;
    }

    @Test
    public void signInShowsTheUsersNameAndAWrongPasswordIsRefused() throws Exception {
        final MainActivity a = openHeader(null);
        final LoginFragment login = (LoginFragment) a.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        // One character short of the right password.
        submit(a, "sunny", "sunny12");
        // The flag is set while the request is out.
        assertTrue(login.loggingIn);
        assertTrue(Screen.waitFor(() -> !login.loggingIn));
        // A wrong password comes back as the server error.
        assertEquals(ResultCode.SERVER_ERROR.message, ShadowToast.getTextOfLatestToast());
        assertFalse(ApiManager.getSignatureApi().isLoggedIn(a));
        // the form is free again for the right password
        submit(a, "sunny", "sunny123");
        assertTrue(Screen.waitFor(() -> "Sunny".equals(drawerName(a))));
        assertEquals(1, ApiManager.getSignatureApi().getUserId(a));
    }

    @Test
    public void theFormWantsAnAccountAndSixCharactersAfterTrimming() throws Exception {
        MainActivity a = openHeader(null);
        LoginFragment login = (LoginFragment) a.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        // A blank account is refused by the form before any request.
        submit(a, "  ", "sunny123");
        assertEquals(a.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());
        // After trimming, 5 characters are left, one too few.
        submit(a, "sunny", " 12345 ");
        assertEquals(a.getString(R.string.password_noenough), ShadowToast.getTextOfLatestToast());
        // Neither submit started a request.
        assertFalse(login.loggingIn);
    }

    @Test
    public void registerThenSignIn() throws Exception {
        final MainActivity a = openHeader(null);
        a.findViewById(R.id.tv_register).performClick();
        Screen.settle(300);
        ((EditText) a.findViewById(R.id.et_register_account)).setText("newbie");
        ((EditText) a.findViewById(R.id.et_register_passwd)).setText("newpass1");
        a.findViewById(R.id.btn_register).performClick();
        // back on the sign-in form (its view is kept and shown again)
        assertTrue(Screen.waitFor(() -> a.findViewById(R.id.btn_login) != null));
        // The server stored the password exactly as typed.
        assertEquals("newpass1", AppServer.findAccount("newbie").passwd);
        submit(a, "newbie", "newpass1");
        // no nickname yet: the app name and the version code
        String shown = a.getString(R.string.app_name) + ApiManager.getSignatureApi().getVersionCode(a);
        assertTrue(Screen.waitFor(() -> shown.equals(drawerName(a))));
    }

    @Test
    public void signOutClearsTheDrawer() throws Exception {
        // Sign in, then tap the header again to reach the personal center.
        final MainActivity a = openHeader(signIn("sunny", "sunny123", "Sunny"));
        a.findViewById(R.id.overflow_tag).performClick();
        PersonalCenterFragment center = (PersonalCenterFragment) a.getSupportFragmentManager()
                .findFragmentByTag("PersonalCenterFragment");
        center.overflowMenu.getContentView().findViewById(R.id.btn_logout).performClick();
        // Tag 2 marks the confirming button of the sign-out dialog.
        center.progressDialog.getWindow().getDecorView().findViewWithTag(2).performClick();
        assertTrue(Screen.waitFor(() -> !ApiManager.getSignatureApi().isLoggedIn(a)));
        a.onBackPressed();
        // The drawer shows the sign-in label instead of the name.
        assertTrue(Screen.waitFor(() -> a.getString(R.string.login).equals(drawerName(a))));
        // Once signed out, the header opens the sign-in form again.
        assertNotNull(openHeader(a).findViewById(R.id.btn_login));
    }
}
