package cn.zalvovo.shopping.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zalvovo.shopping.ui.AbstractFragment;

/**
 * A tab bar over a pager of fragments: tapping a tab or swiping the pager changes the current tab.
 */
public class FragmentPagerTabGroup extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final TabWidgetBar tabWidgetBar;
    private final ViewPager pager;
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;
    private TabPagerAdapter adapter;

    public FragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabWidgetBar = new TabWidgetBar(context, this);
        addView(tabWidgetBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager fill whatever height the tab bar leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Gives the pager its view id, under which the fragment manager keeps the tabs' fragments.
     */
    public void setup(int pagerId) {
        // Call setup before addTab. addTab needs fragmentManager, and its fragment tags are built
        // from this id.
        pager.setId(pagerId);
        // The context must be a FragmentActivity, or this cast throws.
        fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        adapter = new TabPagerAdapter(fragmentManager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    public ViewPager getPager() {
        return pager;
    }

    public TabWidgetBar getTabWidgetBar() {
        return tabWidgetBar;
    }

    public void addTab(String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. After
        // recreation, the fragment the manager already holds is reused instead of creating a
        // second one.
        Fragment fragment = fragmentManager.findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + fragments.size());
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), fragmentClass.getName(), args);
        }
        fragments.add(fragment);
        tabWidgetBar.addTab(tag);
        // Tabs take their position from the list size at the time of the call, so add them in
        // display order.
        adapter.notifyDataSetChanged();
    }

    public void setPagerOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setCurrentTab(int index) {
        // setCurrentItem fires onPageSelected only when the page changes, so the direct call keeps
        // the bar right when the index is already current.
        pager.setCurrentItem(index);
        tabWidgetBar.setCurrent(index, 0);
    }

    public int getCurrentTab() {
        return pager.getCurrentItem();
    }

    public Fragment getFragment(int index) {
        // Returns null for an index past the last tab. A negative index throws.
        return index < fragments.size() ? fragments.get(index) : null;
    }

    /**
     * The tabs' fragments lose their views with the group, so that a group built again (the home
     * screen after a screen over it is closed) attaches them to its own pager.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.detach(fragment);
            }
        }
        // State loss is allowed because detaching can happen after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // offset is the fraction of the next page in view: 0.5 is halfway to position + 1.
        tabWidgetBar.setCurrent(position, offset);
    }

    @Override
    public void onPageSelected(int position) {
        tabWidgetBar.setCurrent(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Once the pager has attached its fragments, each tab shows its fragment's title.
         */
        @Override
        public void finishUpdate(android.view.ViewGroup container) {
            super.finishUpdate(container);
            // This runs after every pager update, so a changed title shows on the next update.
            // Fragments not yet added keep the text given to addTab.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof AbstractFragment && fragment.isAdded()) {
                    String title = ((AbstractFragment) fragment).getTabTitle();
                    if (title != null) {
                        tabWidgetBar.setTitle(i, title);
                    }
                }
            }
        }
    }
}
