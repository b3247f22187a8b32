/*
 * Keeps the toggle icon's arrow drawable in step with the drawer while the drawer slides. The
 * opened, closed and state-change events are ignored.
 */
package cn.zalvovo.shopping.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.DrawerArrowDrawableToggle;
import android.view.View;
import android.widget.ImageView;

class DrawerToggleListener implements DrawerLayout.DrawerListener{

    final ImageView toggleIcon;
    final MainDrawerFragment fragment;

    DrawerToggleListener(MainDrawerFragment aFrag,ImageView anToggleIcon){
        fragment = aFrag;
        toggleIcon = anToggleIcon;
    }

    @Override
    public void onDrawerSlide(View aView, float v) {
        // The cast assumes the icon still holds the DrawerArrowDrawableToggle that
        // MainDrawerFragment.initDrawer installed. Any other drawable throws ClassCastException on
        // each slide.
        DrawerArrowDrawableToggle arrowDrawable = (DrawerArrowDrawableToggle)
                toggleIcon.getDrawable();

        // The slide offset is clamped to 0..1 before it reaches b, so 1.2 becomes 1 and -0.1
        // becomes 0.
        arrowDrawable.b(Math.min(1, Math.max(0, v)));

    }

    @Override
    public void onDrawerOpened(View aView) {

    }

    @Override
    public void onDrawerClosed(View aView) {

    }

    @Override
    public void onDrawerStateChanged(int i) {

    }
}
