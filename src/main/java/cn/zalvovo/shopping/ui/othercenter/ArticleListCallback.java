/*
 * Receives one page of a user's articles for OtherUserCenterFragment and updates its adapter and
 * list view. An empty or null page goes through onFailure with NO_MORE_DATA, so an empty list
 * shows the error screen while a filled one only toasts. onComplete then stops both pull
 * indicators.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.Post;

import org.aurora.library.views.ToastHelper;

import java.util.List;

class ArticleListCallback extends ResponseCallback<List<Post>> {
	final OtherUserCenterFragment owner;
	final boolean isRefresh;

	ArticleListCallback(OtherUserCenterFragment owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(Context cxt, ResultCode errorCode, AdSlots slotTag) {
		if (owner.adapter.getCount() == 0) {
			// 显示错误界面
			owner.showError(errorCode.message);
		} else {
			// 显示toast
			ToastHelper.show(errorCode.message);
		}
	}

	@Override
	public void onSuccess(Context cxt, List<Post> data, AdSlots extraSlotTag) {
		if (data == null || data.size() <= 0) {
			onFailure(cxt, ResultCode.NO_MORE_DATA, extraSlotTag);
		} else {
			owner.hideLoading();

			if (isRefresh || owner.adapter.getCount() == 0) {
				owner.adapter.setItems(data);
			} else {
				owner.adapter.appendItems(data);
			}
		}

		// 12 is the page size that loadArticles requests, so a short page such as 7 items turns
		// load-more off.
		owner.listView.setPullLoadEnable(data != null
				&& data.size() >= 12);
	}

	@Override
	public void onComplete(Context cxt, ResultCode errorCode, AdSlots extraSlotTag) {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}
