package cn.zalvovo.shopping.ui.search;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.ResultCallback;

import java.util.List;

/**
 * Fills the recommend grid from CustomAds, although it is named for hot words.
 */
class HotWordCallback extends ResultCallback<List<AdItem>> {

    final SearchFragment owner;

    HotWordCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The section loading view is hidden on every finish, so errors leave the earlier grid
        // contents in place.
        owner.hideSectionLoading();
    }

    @Override
    public void onError(int errorCode, String error) {

    }

    @Override
    public void onSuccess(List<AdItem> hotwords) {
        // An empty or null result keeps the earlier items rather than clearing the grid.
        if (hotwords != null && hotwords.size() > 0) {
            owner.recommendAdapter.setItems(hotwords);
        }
    }
}
