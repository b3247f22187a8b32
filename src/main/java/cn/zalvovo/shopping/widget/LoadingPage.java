/*
 * A FrameLayout that switches between an inflated loading panel and a failure panel with a
 * message. A tap anywhere on the inflated content runs LoadingRetryListener, which calls
 * showLoading and then the onRetry hook. onRetry is empty here, so a retry does work only in a
 * subclass that overrides it, and that subclass reports errors through showFailed.
 */
package cn.zalvovo.shopping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

/**
 * 这是一个有加载中页面和出错页面的FrameLayout。 点击后重新进入加载中状态。
 */
public class LoadingPage extends FrameLayout {

    private ViewGroup loadingLayout;
    private ViewGroup failedLayout;
    private TextView failedMessage;

    public LoadingPage(Context context) {
        super(context);
        init(context);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and then added, so the layout's root becomes the only child. The
        // three lookups below must find their views in that layout, or the show methods fail on a
        // null view.
        View root = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        this.addView(root);
        loadingLayout = (ViewGroup) root.findViewById(R.id.loading_layout);
        failedLayout = (ViewGroup) root.findViewById(R.id.failed_layout);
        failedMessage = (TextView) root.findViewById(R.id.failed_message_text);
        root.setOnClickListener(new LoadingRetryListener(this));
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Clearing the text here means a later showFailed(null) shows an empty message.
        failedMessage.setText("");
    }

    protected void onRetry(Context context){
    }

    /**
     * 出错
     *
     * @param msg
     *            提示信息
     */
    public void showFailed(String msg) {
        setVisibility(View.VISIBLE);
        // INVISIBLE keeps the loading panel's space in the layout, unlike the GONE that
        // showLoading uses for the failure panel.
        loadingLayout.setVisibility(View.INVISIBLE);
        failedLayout.setVisibility(View.VISIBLE);
        if (msg != null) {
            failedMessage.setText(msg);
        }
    }

}
