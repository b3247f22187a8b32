/*
 * An empty base fragment that is also a pager page-change listener. Its onCreateView calls the
 * superclass and then returns null, so it shows no view of its own, and all three page callbacks
 * do nothing.
 */
package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PageChangeFragment extends AbstractFragment implements ViewPager.OnPageChangeListener
{
    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup anContainer, Bundle anState) {
        super.onCreateView(aInflater,anContainer,anState);
        return null;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
