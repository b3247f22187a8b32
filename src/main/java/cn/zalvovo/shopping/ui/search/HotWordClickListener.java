/*
 * Starts a search with the hot word at the clicked grid position. The word is read from the same
 * SearchAdapter that backs the grid, so positions line up.
 */
package cn.zalvovo.shopping.ui.search;

import android.view.View;
import android.widget.AdapterView;

import cn.zalvovo.shopping.adapter.SearchAdapter;

class HotWordClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment owner;
    private SearchAdapter adapter;

    public HotWordClickListener(SearchFragment owner, SearchAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String word = adapter.getItemAt(position);
        owner.startSearch(word);
    }
}
