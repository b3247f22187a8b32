/*
 * Builds the home screen's four-tab group (strategy, travel, topic and locus) and its SDK start
 * only once. Later onCreateView calls reuse the same root view. getFragment returns a tab's
 * fragment by position and needs setupTabs to have run, since tabGroup is null before that.
 */
package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.tabs.FragmentPagerTabGroup;
import cn.zalvovo.shopping.ui.locus.LocusFindFragment;
import cn.zalvovo.shopping.ui.show.TopicListFragment;
import cn.zalvovo.shopping.ui.strategy.StrategyFragment;
import cn.zalvovo.shopping.ui.travel.TravelFragment;

public class MainTabFragment extends AbstractFragment{

    /**
     * Cached for as long as this fragment instance lives, so recreating the view returns the same
     * tree.
     */
    private View rootView;

    private FragmentPagerTabGroup tabGroup;

    private void setupTabs(){
        tabGroup = (FragmentPagerTabGroup) rootView.findViewById(R.id.main_tabgroup);
        tabGroup.setup(1);
        tabGroup.getTabWidgetBar().setAnimDrawable(getResources().
                getDrawable(R.drawable.vpi_tab_focus),true);

        // Every tab gets this same null bundle, so none of the tab fragments receive arguments.
        Bundle bundle = null;

        tabGroup.addTab("StrategyFragment",StrategyFragment.class,bundle);
        tabGroup.addTab("TravelFragment",TravelFragment.class,bundle);
        tabGroup.addTab("TopicFragment",TopicListFragment.class,bundle);
        tabGroup.addTab("MysticaFragment", LocusFindFragment.class, bundle);
        tabGroup.setPagerOffscreenPageLimit(4);
        tabGroup.setCurrentTab(0);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup anContainer,
                             Bundle anState){
        // Only the first call inflates and sets up. Later calls return the cached view, so tabs
        // are added once and the SDK id is set and started once.
        if(rootView == null){
            rootView = aInflater.inflate(R.layout.main_layout,null);
            setupTabs();
            // The id is set before start is called, the order these two SDK calls are made in
            // here.
            com.selmetia.sdk.custom.SelmetiaSdk.setSelmetiaId(getString(R.string.renlara_id));
            com.selmetia.sdk.custom.SelmetiaSdk.start(getActivity());
        }

        return rootView;
    }

    public Fragment getFragment(int aPosition){
        return tabGroup.getFragment(aPosition);
    }

}
