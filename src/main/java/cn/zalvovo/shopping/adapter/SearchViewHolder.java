/*
 * Holds a search cell's text view, which SearchAdapter assigns and sizes after construction, and
 * sets its text.
 */
package cn.zalvovo.shopping.adapter;

import android.widget.TextView;

class SearchViewHolder {

    TextView textView;
    final SearchAdapter owner;

    SearchViewHolder(SearchAdapter searchAdapter) {
        this.owner = searchAdapter;
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
