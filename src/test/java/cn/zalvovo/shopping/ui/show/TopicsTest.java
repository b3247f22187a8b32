package cn.zalvovo.shopping.ui.show;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.ui.MainActivity;
import cn.zalvovo.shopping.ui.MainTabFragment;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The topic feed, comments on a post and deleting one's own post. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppServer.reset();
    }

    /** The app started and signed in (through the app's SignatureApi) as that account. */
    static MainActivity startSignedIn(String account, String passwd) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous callback set the flag. Only onComplete sets it,
        // whether the login succeeds or fails.
        final boolean[] done = {false};
        ApiManager.getSignatureApi().login(activity, account, passwd, new ResponseCallback<UserInfo>() {
            public void onFailure(Context c, ResultCode r, AdSlots a) { }
            public void onSuccess(Context c, UserInfo u, AdSlots a) { }
            public void onComplete(Context c, ResultCode r, AdSlots a) { done[0] = true; }
        });
        // Both must hold: the callback finished and the account is logged in.
        assertTrue(Screen.waitFor(() -> done[0]) && ApiManager.getSignatureApi().isLoggedIn(activity));
        return activity;
    }

    /** Taps the topic tab and waits for the feed's first page. */
    static TopicListFragment feed(MainActivity activity) throws Exception {
        // Tab buttons are tagged with their index. Tag 2 must match home.getFragment(2).
        activity.findViewById(R.id.main_tabgroup).findViewWithTag(2).performClick();
        MainTabFragment home = (MainTabFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        final TopicListFragment feed = (TopicListFragment) home.getFragment(2);
        assertTrue(Screen.waitFor(() -> feed.adapter.getCount() > 0));
        return feed;
    }

    /** The view under root, visible there, with that text, or null. */
    static View withText(View view, String text) {
        // A view that is not visible hides its whole subtree, so the search stops there. This
        // applies to the root too.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part of it. The first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the item (or button) showing that text. */
    static void click(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull(text, view);
        // Rows often put the listener on a container rather than on the text, so this climbs to
        // the nearest ancestor with one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screen.settle(300);
    }

    /** A finger's tap: a disabled view takes it without a click. */
    static void tap(View view) throws Exception {
        // A down and an up event 50 ms apart at the centre go through dispatchTouchEvent, so the
        // view's enabled state applies. performClick would fire the listener regardless.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screen.settle(300);
    }

    static Fragment top(MainActivity activity) {
        // The fragment in the content container is the screen on top.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void feedPagesThroughThePostsTwelveAtATime() throws Exception {
        // Adds ids 4 to 15 to the 3 existing posts, 15 in all.
        for (int id = 4; id <= 15; id++) {
            AppServer.Post p = new AppServer.Post();
            p.id = id; p.uid = 2; p.description = "Post " + id; p.width = 400; p.height = 300;
            p.picUrls = new String[]{"http://api.example/img/400x300/p" + id + ".png"};
            AppServer.posts.add(p);
        }
        MainActivity activity = startSignedIn("sunny", "sunny123");
        final TopicListFragment feed = feed(activity);
        assertEquals(12, feed.adapter.getCount());
        // newest first, then the next page from offset 12, after which the footer is gone
        click(feed.getView(), "查看更多");
        // The next page brings the remaining 3.
        assertTrue(Screen.waitFor(() -> feed.adapter.getCount() == 15));
        for (int i = 0; i < 15; i++) {
            // Newest first: ids 15 down to 1.
            assertEquals(15 - i, (int) feed.adapter.getItem(i).id);
        }
        assertNull(withText(feed.getView(), "查看更多"));
    }

    @Test
    public void sentCommentShowsInTheListAndAnEmptyOneIsNotSent() throws Exception {
        MainActivity activity = startSignedIn("sunny", "sunny123");
        click(feed(activity).getView(), "Mango ice at the night market");
        // walker's post: no delete button for sunny, and its comment is listed
        TopicDetailPageFragment detail = (TopicDetailPageFragment) top(activity);
        // The delete button shows only to the post's owner.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_delete_show).getVisibility());
        final ListView comments = (ListView) activity.findViewById(R.id.comment_list);
        assertTrue(Screen.waitFor(() -> Screen.items(comments) == 1));

        activity.findViewById(R.id.ll_bottom_btn).performClick();
        EditText edit = (EditText) activity.findViewById(R.id.comment_edit);
        View send = activity.findViewById(R.id.btn_comment);
        // Tapped once with a field never typed in, and once after typing and clearing. Neither may
        // send a comment or open a dialog.
        tap(send);
        edit.setText("x");
        edit.setText("");
        tap(send);
        assertEquals(1, AppServer.commentsOn(2, 2).size());
        assertNull(detail.dialog);

        edit.setText("Second stall on the left");
        tap(send);
        assertTrue(Screen.waitFor(() -> Screen.items(comments) == 2));
        // The new comment comes first in the server's list for that post.
        assertEquals("Second stall on the left", AppServer.commentsOn(2, 2).get(0).content);
        assertNotNull(withText(comments, "Second stall on the left"));
        // Sending clears the field.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void ownerDeletesTheirPostFromMyTopics() throws Exception {
        MainActivity activity = startSignedIn("sunny", "sunny123");
        final TopicListFragment feed = feed(activity);
        activity.findViewById(R.id.setting_topics).performClick();
        Screen.settle(300);
        final TopicFragment mine = (TopicFragment) top(activity);
        assertTrue(Screen.waitFor(() -> mine.adapter.getCount() == 2));
        click(mine.getView(), "Morning on Yalong Bay");
        View delete = activity.findViewById(R.id.iv_delete_show);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // "点错了" (tag 1) keeps the post, "删定了" (tag 2) deletes it
        delete.performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(1).performClick();
        Screen.settle(500);
        assertNotNull(AppServer.findPost(1));
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.getWindow().getDecorView().findViewWithTag(2).performClick();
        // Deleting closes the detail screen and returns to the same my-topics fragment.
        assertTrue(Screen.waitFor(() -> AppServer.findPost(1) == null && top(activity) == mine));
        assertFalse(confirm.isShowing());
        // my topics and the feed are loaded again without it
        assertTrue(Screen.waitFor(() -> mine.adapter.getCount() == 1 && feed.adapter.getCount() == 2));
        // Post 3 is the one left, in both lists.
        assertEquals(3, (int) mine.adapter.getItem(0).id);
        assertEquals(3, (int) feed.adapter.getItem(0).id);
    }

    @Test
    public void aReloadThatComesBackEmptyDropsTheOldPosts() throws Exception {
        MainActivity activity = startSignedIn("sunny", "sunny123");
        activity.findViewById(R.id.setting_topics).performClick();
        Screen.settle(300);
        final TopicFragment mine = (TopicFragment) top(activity);
        assertTrue(Screen.waitFor(() -> mine.adapter.getCount() == 2));
        // The reload's reply has no posts. The adapter must empty instead of keeping the old rows.
        AppServer.posts.removeIf(p -> p.uid == 1);
        mine.reload();
        assertTrue(Screen.waitFor(() -> mine.adapter.getCount() == 0));
    }

    @Test
    public void aCommentByAUserWithNoNicknameIsNotShownAsTheViewers() throws Exception {
        // With an empty nickname the comment shows the app's name, and the text "1" must not
        // appear.
        AppServer.users.get(2).nickName = "";
        MainActivity activity = startSignedIn("sunny", "sunny123");
        click(feed(activity).getView(), "Morning on Yalong Bay");
        final ListView comments = (ListView) activity.findViewById(R.id.comment_list);
        assertTrue(Screen.waitFor(() -> Screen.items(comments) == 2));
        assertNull(withText(comments, "1"));
        assertNotNull(withText(comments, activity.getString(R.string.app_name)));
    }
}
