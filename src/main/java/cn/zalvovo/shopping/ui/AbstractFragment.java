package cn.zalvovo.shopping.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.widget.LoadingPage;

/**
 * Base of the app's screens: opens other screens over this one (with back), and covers a part of
 * its view with a loading page that shows progress or an error; tapping the error refreshes.
 */
public class AbstractFragment extends Fragment {

    /**
     * loading covers the main area and section a second area. Each keeps its own page and state.
     */
    private final PageState loading = new PageState();
    private final PageState section = new PageState();

    public void startFragment(Fragment fragment, Bundle args) {
        startFragment(fragment, args, null);
    }

    public void startFragment(Fragment fragment, Bundle args, String tag) {
        // The tag doubles as the back-stack name.
        startFragment(fragment, args, tag, tag);
    }

    /**
     * The new screen replaces the activity's content and goes on the back stack under stackName.
     */
    public void startFragment(Fragment fragment, Bundle args, String tag, String stackName) {
        if (args != null) {
            fragment.setArguments(args);
        }
        // getActivity() is null once the fragment is detached, so call this only while it is
        // attached.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(stackName).commit();
    }

    public void goBack() {
        // Does nothing when the fragment is detached.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void toggleDrawer() {
    }

    protected String getTitle() {
        return null;
    }

    /**
     * The title a tab shows for this fragment.
     */
    public String getTabTitle() {
        return getTitle();
    }

    /**
     * Called when the error page is tapped; subclasses load their data again.
     */
    public void refresh(Context context) {
    }

    public void showLoading(int viewId) {
        loading.show(viewId, null);
    }

    public void hideLoading() {
        loading.hide();
    }

    public void showError(String message) {
        // Id 0 keeps the view id set by an earlier show. If there is none, no page can appear.
        loading.show(0, message);
    }

    public void showSectionLoading(int viewId) {
        section.show(viewId, null);
    }

    public void hideSectionLoading() {
        section.hide();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows any state that was requested before the view existed.
        loading.apply(view);
        section.apply(view);
    }

    /**
     * A loading page inside the view with the given id. Calls made before the fragment's view
     * exists are applied once it is created.
     */
    private class PageState {
        int viewId;
        /**
         * 0 is hidden, 1 is loading, 2 is error.
         */
        int state;
        String message;
        LoadingPage page;

        void show(int id, String errorMessage) {
            if (id != 0) {
                viewId = id;
            }
            state = errorMessage == null ? 1 : 2;
            message = errorMessage;
            apply(getView());
        }

        void hide() {
            state = 0;
            if (page != null) {
                // The page stays in the layout, hidden, and the next show reuses it.
                page.setVisibility(View.GONE);
            }
        }

        void apply(View root) {
            // The page is built at most once. Later calls only switch what it shows.
            if (page == null && root != null && viewId != 0 && state != 0) {
                ViewGroup container = (ViewGroup) root.findViewById(viewId);
                if (container == null) {
                    // With no container of that id, the state is kept and tried again at the next
                    // apply.
                    return;
                }
                page = new LoadingPage(container.getContext()) {
                    @Override
                    protected void onRetry(Context context) {
                        refresh(context);
                    }
                };
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (page != null) {
                if (state == 1) {
                    page.showLoading();
                } else if (state == 2) {
                    page.showFailed(message);
                }
            }
        }
    }
}
