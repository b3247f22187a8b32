/*
 * Receives the hot-word tag list for SearchFragment. A non-empty list hides the section loader and
 * fills the hot-word grid, an empty list goes to onFailure as NO_MORE_DATA, and a failure shows
 * its error message. Whether the recommend section shows depends only on the slot data.
 */
package cn.zalvovo.shopping.ui.search;

import android.content.Context;
import android.view.View;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;

import java.util.List;

class HotWordCallback extends ResponseCallback<List<String>> {

    final SearchFragment owner;

    HotWordCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Context context, List<String> t, AdSlots slots) {
        if (t != null) {
            if (t.size() > 0) {
                owner.hideLoading();
                owner.hotWordAdapter.setItems(t);
            } else {
                onFailure(context, ResultCode.NO_MORE_DATA,
                        slots);
            }
        }
        // The section is shown only when customCount is exactly 1; any other value, such as 0 or
        // 2, hides it. This check runs even when the list is null or empty.
        if(slots.customCount==1){
            owner.recommendLayout.setVisibility(View.VISIBLE);
        }else{
            owner.recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Context context, ResultCode error, AdSlots slots) {
        owner.showError(error.message);
    }

    @Override
    public void onComplete(Context context, ResultCode error, AdSlots slots) {

    }
}
