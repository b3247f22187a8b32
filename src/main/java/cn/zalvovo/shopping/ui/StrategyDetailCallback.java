/*
 * Turns a strategy response into the list that StrategyDetailFragment shows. The strategy's own
 * title, images, author, counts, date and URL are copied into a new DetailItem at the head of
 * detailsList. The list is then handed to the adapter after loading is hidden. A missing item or
 * list is reported through onFailure as NO_MORE_DATA.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.DetailItem;
import cn.zalvovo.shopping.model.StrategyItem;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;

class StrategyDetailCallback extends ResponseCallback<StrategyItem> {
	final StrategyDetailFragment fragment;

	StrategyDetailCallback(StrategyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Context context, ResultCode rc, AdSlots slots) {
		// Only onFailure shows an error; onComplete leaves the loading indicator as it is.
		fragment.showError(rc.message);
	}

	@Override
	public void onComplete(Context context, ResultCode rc, AdSlots slots) {
	}

	@Override
	public void onSuccess(Context context, StrategyItem strategyItem, AdSlots slots) {
		if (strategyItem == null || strategyItem.detailsList == null) {
			// Going through onFailure keeps one error path, which shows the message of
			// NO_MORE_DATA.
			onFailure(context, ResultCode.NO_MORE_DATA, slots);
			return;
		}
		DetailItem detailItem = new DetailItem();
		detailItem.title = strategyItem.strategyTitle;
		detailItem.headImageUrl = strategyItem.strategyIcon;
		detailItem.userName = strategyItem.strategyAuthor;
		detailItem.userIconUrl = strategyItem.strategyUicon;
		detailItem.commentCount = strategyItem.commentAmount;
		detailItem.readCount = strategyItem.readAmount;
		detailItem.date = strategyItem.strategyDate;
		detailItem.url = strategyItem.strategyUrl;
		// Inserting at index 0 shifts every detail entry down by one, so the summary item always
		// sits at adapter position 0. The response's own list is changed in place.
		strategyItem.detailsList.add(0, detailItem);
		fragment.hideLoading();
		fragment.adapter.setItems(strategyItem.detailsList);
	}

}
