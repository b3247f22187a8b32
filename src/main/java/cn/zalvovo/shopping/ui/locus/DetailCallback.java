/*
 * Handles the reply to the featured-goods request started by LocusFindFragment.fetchDetail. On
 * success it closes the fragment's loading dialog, opens the detail screen when the returned item
 * has a detail URL, and in every success branch schedules the pattern view to clear. A null item
 * also shows a toast saying nothing was found.
 */
package cn.zalvovo.shopping.ui.locus;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.ui.FragmentLauncher;

import org.aurora.library.views.ToastUtils;

class DetailCallback extends ResponseCallback<GoodsCache> {

    final LocusFindFragment owner;

    DetailCallback(LocusFindFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Context context, GoodsCache t, AdSlots slots) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if (t != null) {
            if (!TextUtils.isEmpty(t.detailUrl)) {
                // The detail URL is copied into strategyUrl before the item is handed to
                // FragmentLauncher.showDetail.
                t.strategyUrl = t.detailUrl;
                FragmentLauncher.showDetail(owner, t);
                owner.lockView.resetDelayed();
            } else {
                owner.lockView.resetDelayed();
            }
        } else {
            owner.lockView.resetDelayed();
            ToastUtils.show("很抱歉，什么都没找到!");
        }
    }

    @Override
    public void onFailure(Context context, ResultCode error, AdSlots slots) {
    }

    @Override
    public void onComplete(Context context, ResultCode error, AdSlots slots) {
    }
}
