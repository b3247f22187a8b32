/*
 * Dispatches clicks from the main screen's header. The search tag opens SearchFragment through the
 * drawer fragment, with no arguments and the tag "SearchMainFragment". The toggle tag opens or
 * closes the drawer, and other ids do nothing.
 */
package cn.zalvovo.shopping.ui;

import android.view.View;

import cn.zalvovo.shopping.ui.search.SearchFragment;

import com.zazaj.travel.sanya.R;

class MainClickListener implements View.OnClickListener{

    final MainDrawerFragment fragment;

    MainClickListener(MainDrawerFragment aFrag){
        fragment = aFrag;
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()){
            case R.id.search_tag:
                SearchFragment searchFragment = new SearchFragment();

                fragment.startFragment(searchFragment,
                        null,"SearchMainFragment");

                break;
            case R.id.toggle_tag:
                fragment.toggleDrawer();
                break;
        }
    }
}
