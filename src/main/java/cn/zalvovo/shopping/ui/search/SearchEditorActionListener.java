/*
 * Starts a search from the keyboard's search action or from an Enter key press on the edit field,
 * using the trimmed text.
 */
package cn.zalvovo.shopping.ui.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zalvovo.shopping.util.DisplayUtils;

import org.aurora.library.views.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment owner;

    SearchEditorActionListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Text that is empty after trimming, such as "   ", shows a toast asking for search
            // input instead of starting a search.
            if (TextUtils.isEmpty(owner.searchEdit
                    .getText().toString().trim())) {
                ToastUtils.show("请输入搜索条件");
            } else {
                owner.startSearch(owner.searchEdit
                        .getText().toString().trim());
                DisplayUtils.hideKeyboard(owner.getActivity(),
                        owner.searchEdit.getWindowToken());
            }
            // Returning true marks the action as consumed in both the empty and non-empty cases;
            // any other action returns false so the default handling runs.
            return true;
        }
        return false;
    }
}
