package cn.zalvovo.shopping.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tab titles; the focus drawable is drawn under the current tab and, when animated,
 * follows the pager while it scrolls.
 */
public class TabWidgetBar extends LinearLayout implements View.OnClickListener {

    private final FragmentPagerTabGroup group;
    private Drawable animDrawable;
    private boolean animate;
    private int current;
    private float offset;

    TabWidgetBar(Context context, FragmentPagerTabGroup group) {
        super(context);
        this.group = group;
        // LinearLayout skips onDraw by default. This turns drawing back on for the focus drawable.
        setWillNotDraw(false);
    }

    public void setAnimDrawable(Drawable drawable, boolean animate) {
        this.animDrawable = drawable;
        this.animate = animate;
        invalidate();
    }

    void addTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        // The tag is the tab's index, which onClick reads back.
        tab.setTag(getChildCount());
        tab.setOnClickListener(this);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Reapplies the selection so the new tab gets the right selected state.
        setCurrent(current, 0);
    }

    void setTitle(int index, String title) {
        TextView tab = (TextView) getChildAt(index);
        // Skipping an equal text avoids a needless relayout on every pager update.
        if (!title.contentEquals(tab.getText())) {
            tab.setText(title);
        }
    }

    void setCurrent(int index, float pageOffset) {
        current = index;
        // Without animation the drawable jumps from tab to tab.
        offset = animate ? pageOffset : 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        group.setCurrentTab((Integer) v.getTag());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animDrawable == null || getChildCount() == 0) {
            return;
        }
        int tabWidth = getWidth() / getChildCount();
        // With width 900 and 3 tabs, each tab is 300 wide. At current 1 and offset 0.5, the
        // drawable starts at 450.
        int left = (int) ((current + offset) * tabWidth);
        // At least 3 dp tall, even when the drawable has no intrinsic height (-1).
        int height = Math.max(animDrawable.getIntrinsicHeight(), (int) (3 * getResources().getDisplayMetrics().density));
        animDrawable.setBounds(left, getHeight() - height, left + tabWidth, getHeight());
        animDrawable.draw(canvas);
    }
}
