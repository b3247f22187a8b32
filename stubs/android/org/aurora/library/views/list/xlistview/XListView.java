// Stands in for the in-house list library's XListView (not served anywhere): a ListView with a
// pull-to-refresh header and a load-more footer.
package org.aurora.library.views.list.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.aurora.library.views.list.PullLoadState;

public class XListView extends ListView {
    private final PullLoadState<XListView> state = new PullLoadState<XListView>(this);

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header and footer rows are containers, so a zero-height or gone text leaves an empty row.
        LinearLayout header = new LinearLayout(context);
        header.addView(state.headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(state.footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(XListViewListener listener) {
        state.setListener(listener);
    }

    /**
     * Shows or hides the load-more footer; either way a running load-more is over.
     */
    public void setPullLoadEnable(boolean enable) {
        state.setPullLoadEnable(enable);
    }

    public void stopRefresh() {
        state.stopRefresh();
    }

    public void stopLoadMore() {
        state.stopLoadMore();
    }

    /** Same as stopRefresh(). */
    public void c() {
        stopRefresh();
    }

    /** Same as stopLoadMore(). */
    public void a() {
        stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state.onTouchEvent(ev)) {
            setSelection(0);
        }
        return super.onTouchEvent(ev);
    }
}
