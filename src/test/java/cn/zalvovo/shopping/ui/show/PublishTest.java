package cn.zalvovo.shopping.ui.show;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zazaj.travel.sanya.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a topic with photos picked from the device's album. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * The provider is created by Robolectric and cannot take the files as arguments, so it reads
     * them from this static field. setUp writes new files for each test.
     */
    static final File[] pictures = new File[3];

    /** The device's media store: three pictures in the "Camera" album, no thumbnails. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Thumbnail queries get no rows. Every other query gets all three pictures, whatever
            // its selection or order. The row below has eight values, so the app must ask for
            // exactly these columns in this order, or MatrixCursor.addRow throws.
            for (int i = 0; !uri.getPath().contains("thumbnails") && i < pictures.length; i++) {
                // _ID, BUCKET_ID, PICASA_ID, DATA, DISPLAY_NAME, TITLE, SIZE, BUCKET_DISPLAY_NAME
                cursor.addRow(new Object[]{i + 1, "7", null, pictures[i].getPath(), "p" + i, "p" + i, 0, "Camera"});
            }
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppServer.reset();
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = File.createTempFile("picture", ".png");
            // Widths 640, 641 and 642 keep the three pictures apart.
            ImageIO.write(new BufferedImage(640 + i, 480, BufferedImage.TYPE_INT_RGB), "png", pictures[i]);
        }
        // Registered under MediaStore's authority so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** On the publish screen: the add cell, the album, its "Camera" pictures at those cells, done. */
    static void pick(MainActivity activity, int... cells) throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.gv_publish_photos);
        // The last cell of the photo grid is the add cell.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Screen.settle(300);
        GridView albums = (GridView) activity.findViewById(R.id.gv_album_buckets);
        // All rows share one bucket, so position 0 is the "Camera" album.
        albums.performItemClick(null, 0, 0);
        Screen.settle(300);
        GridView images = (GridView) activity.findViewById(R.id.gv_album_images);
        // Cells are positions among the grid's visible children. Each click selects the picture in
        // that cell.
        for (int cell : cells) {
            images.getChildAt(cell).findViewById(R.id.image).performClick();
        }
        activity.findViewById(R.id.btn_album_finish).performClick();
        Screen.settle(300);
    }

    static PublishFragment publishScreen(MainActivity activity) {
        return (PublishFragment) TopicsTest.top(activity);
    }

    @Test
    public void publishingTwoPicturesCreatesAPostWithBothUrlsShownInTheFeed() throws Exception {
        MainActivity activity = TopicsTest.startSignedIn("sunny", "sunny123");
        final TopicListFragment feed = TopicsTest.feed(activity);
        activity.findViewById(R.id.rl_go_show).performClick();
        Screen.settle(300);
        pick(activity, 0, 2);
        // Two pictures plus the add cell make 3.
        assertEquals(3, publishScreen(activity).adapter.getCount());
        ((EditText) activity.findViewById(R.id.et_publish_content)).setText("Two bays");
        activity.findViewById(R.id.tv_publish_send).performClick();

        // AppServer starts with 3 posts. The new one is the fourth, and the feed reloads to 4.
        assertTrue(Screen.waitFor(() -> AppServer.posts.size() == 4 && feed.adapter.getCount() == 4));
        AppServer.Post post = AppServer.posts.get(3);
        // uid 1 is the signed-in account.
        assertEquals(1, post.uid);
        assertEquals("Two bays", post.description);
        assertEquals(2, post.picUrls.length);
        for (String url : post.picUrls) {
            assertNotNull(url, AppServer.files.get(url.substring(url.lastIndexOf('/') + 1)));
        }
        // The feed's newest item is the new post, with the same URLs in the same order as the
        // server holds.
        assertArrayEquals(post.picUrls, feed.adapter.getItem(0).picUrls);
        // A successful publish closes the publish screen.
        assertTrue(Screen.waitFor(() -> !(TopicsTest.top(activity) instanceof PublishFragment)));
        assertNotNull(TopicsTest.withText(feed.getView(), "Two bays"));
    }

    @Test
    public void publishingWithNoPictureSendsNothing() throws Exception {
        MainActivity activity = TopicsTest.startSignedIn("sunny", "sunny123");
        TopicsTest.feed(activity);
        activity.findViewById(R.id.rl_go_show).performClick();
        Screen.settle(300);
        ((EditText) activity.findViewById(R.id.et_publish_content)).setText("No picture");
        activity.findViewById(R.id.tv_publish_send).performClick();
        Screen.settle(1000);
        // Without a picture nothing is uploaded, no post is made, and no progress dialog is ever
        // created.
        assertEquals("至少晒张图片吧亲", ShadowToast.getTextOfLatestToast());
        assertTrue(AppServer.files.isEmpty());
        assertEquals(3, AppServer.posts.size());
        assertNull(publishScreen(activity).progressDialog);
    }

    @Test
    public void aRefusedPublishClosesTheDialogAndSaysSo() throws Exception {
        MainActivity activity = TopicsTest.startSignedIn("sunny", "sunny123");
        TopicsTest.feed(activity);
        activity.findViewById(R.id.rl_go_show).performClick();
        Screen.settle(300);
        pick(activity, 0);
        // With AppServer.signs emptied, the publish is refused with a server error. The dialog
        // still has to close, and no post is added.
        AppServer.signs.clear();
        activity.findViewById(R.id.tv_publish_send).performClick();
        final PublishFragment publish = publishScreen(activity);
        assertTrue(Screen.waitFor(() -> !publish.progressDialog.isShowing()));
        assertEquals(ResultCode.SERVER_ERROR.message, ShadowToast.getTextOfLatestToast());
        assertEquals(3, AppServer.posts.size());
        // leaving the screen drops the album's selection
        activity.onBackPressed();
        Screen.settle(300);
    }

    @Test
    public void aRemovedPictureIsNotPublishedAndMyTopicsShowTheNewPost() throws Exception {
        MainActivity activity = TopicsTest.startSignedIn("sunny", "sunny123");
        activity.findViewById(R.id.setting_topics).performClick();
        Screen.settle(300);
        final TopicFragment mine = (TopicFragment) TopicsTest.top(activity);
        assertTrue(Screen.waitFor(() -> mine.adapter.getCount() == 2));
        activity.findViewById(R.id.rl_go_show).performClick();
        Screen.settle(300);
        // picked newest first: the grid shows the third picture, then the first
        pick(activity, 0, 2);
        GridView grid = (GridView) activity.findViewById(R.id.gv_publish_photos);
        // Deletes cell 0, the third picture. The first picture and the add cell are left.
        grid.getChildAt(0).findViewById(R.id.iv_delete_image).performClick();
        Screen.settle(300);
        assertEquals(2, grid.getCount());
        activity.findViewById(R.id.tv_publish_send).performClick();

        // This account had 2 posts, and my topics reloads to 3.
        assertTrue(Screen.waitFor(() -> AppServer.posts.size() == 4 && mine.adapter.getCount() == 3));
        String url = AppServer.posts.get(3).picUrls[0];
        assertEquals(1, AppServer.posts.get(3).picUrls.length);
        assertArrayEquals(new String[]{url}, mine.adapter.getItem(0).picUrls);
        // the upload is the first picture, as compressed: a 640 px wide JPEG
        assertEquals(640, ImageIO.read(new java.io.ByteArrayInputStream(
                AppServer.files.get(url.substring(url.lastIndexOf('/') + 1)))).getWidth());
        // After publishing, the screen returns to the same my-topics fragment.
        assertTrue(Screen.waitFor(() -> TopicsTest.top(activity) == mine));
    }
}
