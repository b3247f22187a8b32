// Stands in for the in-house waterfall library's PlaWaterfallListView (not served anywhere): a
// staggered two-column list over a ListAdapter, with a pull-to-refresh header and a load-more
// footer. Items go to the shortest column; positions and ids are the adapter's.
package org.aurora.library.views.waterfall.PLA.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import org.aurora.library.views.list.PullLoadState;
import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

public class PlaWaterfallListView extends PLA_AdapterView<ListAdapter> {
    private static final int COLUMNS = 2;

    private final PullLoadState<PlaWaterfallListView> state = new PullLoadState<PlaWaterfallListView>(this);
    private final LinearLayout columns;
    private final List<View> itemViews = new ArrayList<View>();
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = itemViews.indexOf(view);
            performItemClick(view, position, adapter.getItemId(position));
        }
    };

    public PlaWaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(state.headerText, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        columns = new LinearLayout(context);
        for (int i = 0; i < COLUMNS; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(columns, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(state.footerText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        itemViews.clear();
        fillColumns();
    }

    /**
     * Lays every item out again, each into the column that is shortest so far; the views shown
     * before are handed back to the adapter to reuse.
     */
    private void fillColumns() {
        int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels)
                - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int[] heights = new int[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            ((ViewGroup) columns.getChildAt(i)).removeAllViews();
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int position = 0; position < count; position++) {
            View old = position < itemViews.size() ? itemViews.get(position) : null;
            int shortest = 0;
            for (int i = 1; i < COLUMNS; i++) {
                if (heights[i] < heights[shortest]) {
                    shortest = i;
                }
            }
            ViewGroup column = (ViewGroup) columns.getChildAt(shortest);
            View view = adapter.getView(position, old, column);
            view.measure(widthSpec, heightSpec);
            heights[shortest] += view.getMeasuredHeight();
            view.setOnClickListener(itemClickListener);
            column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (old == null) {
                itemViews.add(view);
            } else {
                itemViews.set(position, view);
            }
        }
        while (itemViews.size() > count) {
            itemViews.remove(itemViews.size() - 1);
        }
    }

    public void setXListViewListener(XListViewListener listener) {
        state.setListener(listener);
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    public void setPullEnable(boolean enable) {
        state.setPullEnable(enable);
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
    public void n() {
        stopRefresh();
    }

    /** Same as stopLoadMore(). */
    public void l() {
        stopLoadMore();
    }

    /**
     * A pull down at the top is taken even when the content is too short to scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return state.interceptsPull(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return state.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
