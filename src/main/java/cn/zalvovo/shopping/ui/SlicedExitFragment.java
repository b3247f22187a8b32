/*
 * Base for screens wrapped in a SlicedNoodlesExitLayout. onCreateView builds the wrapper, sends
 * its exit callback to onSliceExit (go back by default) and installs a TouchInterceptAdapter. It
 * then places the subclass's content view inside at full size, so subclasses only supply
 * createContentView.
 */
package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.aurora.library.views.slicenoodles.SlicedNoodlesExitLayout;
import org.aurora.library.views.slicenoodles.a;

public abstract class SlicedExitFragment extends AbstractFragment {
    private SlicedNoodlesExitLayout exitLayout;

    private a createInterceptAdapter() {
        return new TouchInterceptAdapter(this);
    }

    /**
     * Subclasses can override this to react to a slice exit with something other than goBack.
     */
    protected void onSliceExit() {
        goBack();
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup anContainer, Bundle anState) {
        FragmentActivity activity = getActivity();

        exitLayout = new SlicedNoodlesExitLayout(activity);
        exitLayout.setSliceExitListener(new SliceExitListener(this));

        // This must come after exitLayout is created, because setInterceptAdapter calls it
        // directly. Calling setInterceptAdapter before onCreateView throws NullPointerException.
        setInterceptAdapter(createInterceptAdapter());

        // add content view
        View contentView = createContentView(aInflater, exitLayout, anState);
        // A view can have only one parent, so a content view already attached elsewhere is
        // detached first; otherwise addView would throw IllegalStateException.
        if (contentView.getParent() != null) ((ViewGroup) contentView.getParent()).removeView(contentView);
        exitLayout.addView(contentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        return exitLayout;
    }

    protected abstract View createContentView(LayoutInflater aInflater, ViewGroup anContainer,
                                              Bundle anState);

    public void setInterceptAdapter(a anAdapter) {
        exitLayout.setInterceptTouchEventAdapter(anAdapter);
    }

}
