// Stands in for the in-house waterfall library's PlaWaterfallListView (not served anywhere): a
// staggered two-column list over a ListAdapter, with a pull-to-refresh header and a load-more
// footer. Items go to the shortest column; positions and ids are the adapter's.
package org.aurora.library.views.waterfall.PLA.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

public class PlaWaterfallListView extends PLA_AdapterView<ListAdapter> {
    private static final int COLUMNS = 2;

    private final LinearLayout columns;
    private final TextView headerText;
    private final TextView footerText;
    private final List<View> itemViews = new ArrayList<View>();
    private final int refreshHeight;
    private final int touchSlop;
    private ListAdapter adapter;
    private XListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float lastY;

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
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        content.addView(headerText, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        columns = new LinearLayout(context);
        for (int i = 0; i < COLUMNS; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(columns, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setMinHeight(refreshHeight * 2 / 3);
        footerText.setText("查看更多");
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        content.addView(footerText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        this.listener = listener;
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    public void setPullEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Shows or hides the load-more footer; either way a running load-more is over.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        loading = false;
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerText.setText("查看更多");
        }
    }

    /** Same as stopRefresh(). */
    public void n() {
        stopRefresh();
    }

    /** Same as stopLoadMore(). */
    public void l() {
        stopLoadMore();
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerText.getLayoutParams();
        params.height = Math.max(0, height);
        headerText.setLayoutParams(params);
        headerText.setText(refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新数据" : "下拉刷新");
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore(this);
        }
    }

    private boolean canPullHeader() {
        return pullRefreshEnable && !refreshing && !canScrollVertically(-1);
    }

    /**
     * A pull down at the top is taken even when the content is too short to scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && canPullHeader()
                && ev.getRawY() - lastY > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPullHeader() && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // At the top a pull down opens the header, at a damped rate.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
                    return true;
                }
                if (deltaY < 0 && !canScrollVertically(1)) {
                    // A pull up at the end asks for more.
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    if (getHeaderHeight() > refreshHeight && listener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh(this);
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
