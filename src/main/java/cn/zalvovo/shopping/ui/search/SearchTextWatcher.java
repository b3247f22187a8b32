/*
 * Keeps the search bar buttons in step with the edit text. While it holds any text, the clear and
 * search buttons show and cancel hides; when it is empty, the reverse holds. Only afterTextChanged
 * acts.
 */
package cn.zalvovo.shopping.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment owner;

    SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            owner.clearButton.setVisibility(View.VISIBLE);
            owner.searchButton.setVisibility(View.VISIBLE);
            // Cancel stays hidden while text is present even if the field has focus, overriding
            // SearchFocusListener until the text is cleared.
            owner.cancelButton.setVisibility(View.GONE);
        } else {
            owner.clearButton.setVisibility(View.GONE);
            owner.searchButton.setVisibility(View.GONE);
            owner.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
