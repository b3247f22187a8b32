package cn.zalvovo.shopping.ui.locus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.Screen;
import cn.zalvovo.shopping.tabs.FragmentPagerTabGroup;
import cn.zalvovo.shopping.ui.MainActivity;
import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocusFindTest {

    private MainActivity activity;
    private View lock;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppServer.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentPagerTabGroup) activity.findViewById(R.id.main_tabgroup)).getTabWidgetBar().getChildAt(3).performClick();
        // Lets the tab switch and layout finish before the sizes are read.
        Screen.settle(300);
        lock = activity.findViewById(R.id.lpwv_find);
        // the view places its dots when it is first drawn
        lock.draw(new Canvas(Bitmap.createBitmap(lock.getWidth(), lock.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void patternOpensTheFeaturedItem() throws Exception {
        drawTopRow();
        // The dialog shows at once, before the server answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screen.waitFor(() -> activity.findViewById(R.id.detail_head_title) != null));
        assertEquals(AppServer.featured.get("strategy_title").getAsString(),
                ((TextView) activity.findViewById(R.id.detail_head_title)).getText().toString());
        // The dialog is dismissed once the detail screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new down is taken only if the previous pattern was cleared.
        assertTrue("pattern cleared, the view takes a new one", touch(MotionEvent.ACTION_DOWN, 0));
    }

    @Test
    public void noItemShowsTheMessage() throws Exception {
        // No featured item on the server.
        AppServer.featured = null;
        drawTopRow();
        assertTrue(Screen.waitFor(() -> "很抱歉，什么都没找到!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue("pattern cleared, the view takes a new one", touch(MotionEvent.ACTION_DOWN, 0));
    }

    /** Down on the top left dot, through the top middle one, up on the top right one. */
    private void drawTopRow() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 1);
        touch(MotionEvent.ACTION_MOVE, 2);
        touch(MotionEvent.ACTION_UP, 2);
    }

    private boolean touch(int action, int column) {
        // e.g. a 1080x1400 view gives side 1080 and top 160; columns 0, 1 and 2 fall at x 135, 540
        // and 945, and y is 295.
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float left = (lock.getWidth() - side) / 2, top = (lock.getHeight() - side) / 2;
        // dots sit on a 3x3 grid in the centred square, an eighth of its side from the edges
        float x = left + side / 8 + column * (side * 3 / 8), y = top + side / 8;
        // The down time, event time and meta state are all 0; only the action and position matter
        // here.
        return lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
