package cn.zalvovo.shopping.ui.othercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.zazaj.travel.sanya.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal center's nickname and avatar, my collections. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * Every test starts from the same server state, so nicknames, avatars and collections set in
     * one test never reach the next.
     */
    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    /**
     * The center is found by its fragment tag after opening the drawer header; a different tag
     * makes this cast return null.
     */
    static PersonalCenterFragment center(MainActivity a) throws Exception {
        AccountTest.openHeader(a);
        return (PersonalCenterFragment) a.getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment");
    }

    @Test
    public void aNicknameEditReachesTheServerAndShows() throws Exception {
        final MainActivity a = AccountTest.signIn("sunny", "sunny123", "Sunny");
        final PersonalCenterFragment center = center(a);
        a.findViewById(R.id.overflow_tag).performClick();
        center.overflowMenu.getContentView().findViewById(R.id.btn_edit_nickname).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The dialog's OK button is found by its text. The name field is taken as the first child
        // two levels above that button, so a changed dialog layout breaks this lookup.
        center.progressDialog.getWindow().getDecorView().findViewsWithText(ok, a.getString(android.R.string.ok),
                View.FIND_VIEWS_WITH_TEXT);
        ((EditText) ((ViewGroup) ok.get(0).getParent().getParent()).getChildAt(0)).setText("Sea Sunny");
        ok.get(0).performClick();
        assertTrue(Screen.waitFor(() -> "Sea Sunny".equals(center.nameText.getText().toString())));
        // Index 1 in AppServer.users is the account signed in above.
        assertEquals("Sea Sunny", AppServer.users.get(1).nickName);
        // The new name must also reach the drawer after going back, not only the center.
        a.onBackPressed();
        assertTrue(Screen.waitFor(() -> "Sea Sunny".equals(AccountTest.drawerName(a))));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        MainActivity a = AccountTest.signIn("sunny", "sunny123", "Sunny");
        center(a);
        a.findViewById(R.id.iv_center_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the album hands back the picture the user chose
        File picture = File.createTempFile("album", ".png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1};
        Files.write(picture.toPath(), png);
        // The album's reply carries a file URI. The app has to read that file and upload it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(Screen.waitFor(() -> AppServer.users.get(1).headUrl.startsWith("http://api.example/files/")));
        String url = AppServer.users.get(1).headUrl;
        // AppServer keys uploads by the URL's last path segment, and the stored bytes must equal
        // the ones written, unchanged.
        assertArrayEquals(png, AppServer.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void myCollectionsListWhatTheUserCollectedAndDropAnUncollectedItem() throws Exception {
        final MainActivity a = AccountTest.signIn("sunny", "sunny123", "Sunny");
        // Strategies 3 and 1 are collected on the server before the screen opens. The first row is
        // expected to be strategy 3, the first one added.
        for (int n : new int[]{3, 1}) AppServer.users.get(1).collections.add(AppServer.strategies.get(n).get("id").getAsInt());
        a.findViewById(R.id.setting_collections).performClick();
        // Lets the fragment transaction commit before the fragment is looked up by tag.
        Screen.settle(300);
        final ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag("CollectionFragment")
                .getView().findViewById(android.R.id.list);
        assertTrue(Screen.waitFor(() -> Screen.items(list) == 2));
        assertEquals(AppServer.strategies.get(3).get("name").getAsString(),
                ((TextView) list.findViewById(R.id.tv_strategy_name)).getText().toString());
        // un-collecting here reloads the list (the "collectChanged" broadcast), down to none
        for (int left = 1; left >= 0; left--) {
            // Each pass clicks the first row's button, and the list must then hold left rows:
            // first 1, then 0.
            list.findViewById(R.id.collects_layout).performClick();
            // The lambda needs a final copy of the changing loop counter.
            final int count = left;
            assertTrue(Screen.waitFor(() -> Screen.items(list) == count));
        }
        assertTrue(AppServer.users.get(1).collections.isEmpty());
    }
}
