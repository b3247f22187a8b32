/*
 * Handles the four clickable controls of the search screen, choosing by view id: clear the text,
 * cancel, search, and reload the recommend section.
 */
package cn.zalvovo.shopping.ui.search;

import android.view.View;

import cn.zalvovo.shopping.util.DisplayUtils;

import com.zazaj.travel.sanya.R;

class SearchClickListener implements View.OnClickListener {

    final SearchFragment owner;

    SearchClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.delete_word_img:
            owner.searchEdit.setText("");
            break;
        // Cancel hides the keyboard and the cancel button itself, then moves focus to the search
        // bar layout. The layout must be made focusable first so requestFocus can take focus from
        // the edit text, and SearchFocusListener then sees the focus loss.
        case R.id.btn_cancel:
            DisplayUtils.hideKeyboard(owner.getActivity(),
                    owner.searchEdit.getWindowToken());
            v.setVisibility(View.GONE);
            owner.searchBarLayout.setFocusable(true);
            owner.searchBarLayout.setFocusableInTouchMode(true);
            owner.searchBarLayout.requestFocus();
            break;
        case R.id.btn_search:
            String word = owner.searchEdit.getText()
                    .toString();
            owner.startSearch(word);
            DisplayUtils.hideKeyboard(owner.getActivity(),
                    owner.searchEdit.getWindowToken());
            break;
            case R.id.tv_change:
                if (owner.getActivity() != null) {
                    owner.loadRecommend(owner.getActivity());
                }
                break;
        }
    }
}
