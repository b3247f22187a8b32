/*
 * On any focus change of the search field, shows the options container, and shows the cancel
 * button only while the field has focus.
 */
package cn.zalvovo.shopping.ui.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchFragment owner;

    SearchFocusListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.optionsContainer.setVisibility(View.VISIBLE);
        owner.cancelButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
