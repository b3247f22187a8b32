/*
 * Receives ad items loaded by SearchFragment.loadRecommend and hands a non-empty list to the
 * recommend grid's adapter. A null or empty result leaves the grid as it was. onFinish hides the
 * section loader shown when loading began.
 */
package cn.zalvovo.shopping.ui.search;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.ResultCallback;

import java.util.List;

/**
 * Fills the recommend grid from CustomAds.
 */
class RecommendCallback extends ResultCallback<List<AdItem>> {

    final SearchFragment owner;

    RecommendCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.hideSectionLoading();
    }

    @Override
    public void onError(int errorCode, String error) {

    }

    @Override
    public void onSuccess(List<AdItem> apps) {
        if (apps != null && apps.size() > 0) {
            owner.recommendAdapter.setItems(apps);
        }
    }
}
