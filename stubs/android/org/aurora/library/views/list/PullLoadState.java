// Part of the stand-in for the in-house list libraries (not served anywhere): the pull-to-refresh
// header and load-more footer that XListView and PlaWaterfallListView share, with their state.
package org.aurora.library.views.list;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class PullLoadState<V extends View> {
    /** The header text row (the view lays it out at height 0) and the load-more footer row. */
    public final TextView headerText;
    public final TextView footerText;
    private final V view;
    private final int refreshHeight;
    private Listener<V> listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;

    public PullLoadState(V view) {
        this.view = view;
        refreshHeight = (int) (60 * view.getResources().getDisplayMetrics().density);
        headerText = new TextView(view.getContext());
        headerText.setGravity(Gravity.CENTER);
        footerText = new TextView(view.getContext());
        footerText.setGravity(Gravity.CENTER);
        footerText.setMinHeight(refreshHeight * 2 / 3);
        footerText.setText("查看更多");
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setListener(Listener<V> listener) {
        this.listener = listener;
    }

    public void setPullEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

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
            listener.onLoadMore(view);
        }
    }

    private boolean canPullHeader() {
        return pullRefreshEnable && !refreshing && !view.canScrollVertically(-1);
    }

    /**
     * Whether the view should take the touch from its children: a pull down at the top.
     */
    public boolean interceptsPull(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && canPullHeader()
                && ev.getRawY() - lastY > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Drives header and footer from a touch on the view; true when a move pulled the header.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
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
                if (deltaY < 0 && !view.canScrollVertically(1)) {
                    // A pull up at the end asks for more.
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing) {
                    if (getHeaderHeight() > refreshHeight && listener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh(view);
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return false;
    }

    /** Told when the user pulls the view to refresh or asks for more items. */
    public interface Listener<V> {
        void onRefresh(V view);

        void onLoadMore(V view);
    }
}
