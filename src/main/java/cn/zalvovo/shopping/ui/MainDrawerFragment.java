/*
 * Hosts the main screen: a DrawerLayout whose content area holds MainTabFragment and whose left
 * drawer holds SettingFragment. onCreateView inflates the layout and wires the search and toggle
 * icons to one shared MainClickListener. It also installs the arrow drawable that
 * DrawerToggleListener animates while sliding, then fills both containers. toggleDrawer depends on
 * initDrawer having run, because drawerLayout is null until then.
 */
package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.DrawerArrowDrawableToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zazaj.travel.sanya.R;

public class MainDrawerFragment extends AbstractFragment {

    /**
     * One listener instance serves both the search and toggle views and tells them apart by view
     * id.
     */
    private View.OnClickListener clickListener =
            new MainClickListener(this);

    private DrawerLayout drawerLayout;

    private void showHomeFragment() {
        MainTabFragment fragment = new MainTabFragment();
        // replace() removes whatever fragment is already in content_container, so recreating the
        // view swaps the home fragment instead of stacking a second one.
        getFragmentManager().beginTransaction().replace(R.id.content_container, fragment, "HomeFragment")
                .commit();
    }

    private void showSettingFragment() {
        SettingFragment fragment = new SettingFragment();
        getFragmentManager().beginTransaction().replace(R.id.drawer_container, fragment, "SettingFragment").commit();
    }

    private void initDrawer(View aRootView) {
        drawerLayout = (DrawerLayout) aRootView.findViewById(R.id.drawerlayout);

        drawerLayout.setDrawerShadow(R.drawable.drawer_left_shadow, Gravity.START);

        DrawerArrowDrawableToggle arrowDrawable = new DrawerArrowDrawableToggle(getActivity(),
                aRootView.getContext());
        View searchTag = aRootView.findViewById(R.id.search_tag);
        searchTag.setOnClickListener(clickListener);

        ImageView toggleIcon = (ImageView) aRootView.findViewById(R.id.toggle_tag);
        // DrawerToggleListener casts this icon's drawable on every slide, so the icon has to keep
        // holding this arrow drawable.
        toggleIcon.setImageDrawable(arrowDrawable);

        toggleIcon.setOnClickListener(clickListener);

        drawerLayout.setDrawerListener(new DrawerToggleListener(this,toggleIcon));
    }

    @Override
    public void toggleDrawer(){
        // The check and the open/close calls all use the START edge, the same edge the shadow was
        // set for.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup anContainer, Bundle anState) {

        // This runs before the layout is inflated, and it changes the theme of the whole host
        // activity, not just this fragment.
        getActivity().setTheme(R.style.Theme_Activity);

        View rootView = aInflater.inflate(R.layout.fragment_main, null);

        // initDrawer runs first so drawerLayout is set before any click can reach toggleDrawer.
        initDrawer(rootView);
        showHomeFragment();
        showSettingFragment();

        return rootView;
    }

}
