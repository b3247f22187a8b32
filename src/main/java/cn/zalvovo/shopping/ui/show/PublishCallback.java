/*
 * Handles the response to publishing a new post. On failure it closes the progress dialog if shown
 * and toasts the result message. On success it refreshes the list chosen by the fragment's
 * fromTag, shows a toast, empties the photo adapter and navigates back. onComplete does nothing.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.MainTabFragment;
import cn.zalvovo.shopping.ui.othercenter.PersonalCenterFragment;

class PublishCallback extends ResponseCallback<Void> {

	final PublishFragment parent;

	PublishCallback(PublishFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(Context context, ResultCode resultCode,
			AdSlots adSlots) {
		if (parent.progressDialog != null && parent.progressDialog.isShowing()) {
			parent.progressDialog.dismiss();
		}
		ToastHelper.show(context, resultCode.message);
	}

	@Override
	public void onSuccess(Context context, Void result, AdSlots adSlots) {
		// The dismiss here has no null check, unlike onFailure, so progressDialog must already be
		// set when a success arrives.
		parent.progressDialog.dismiss();
		// 刷新已发表的话题
		if (parent.fromTag.equals("TopicFragment")) {
            ((TopicListFragment) ((MainTabFragment)parent.getActivity().getSupportFragmentManager()
                            .findFragmentByTag("HomeFragment")).getFragment(2))
                    .refreshList();
		} else {
            PersonalCenterFragment center = (PersonalCenterFragment) parent.getActivity().getSupportFragmentManager()
                            .findFragmentByTag("PersonalCenterFragment");
            // my topics is a tab of the personal center, or stands alone when opened from the drawer
            ((TopicFragment) (center != null ? center.getCurrentFragment() : parent.getActivity()
                            .getSupportFragmentManager().findFragmentByTag("TopicFragment"))).reload();
		}
		ToastHelper.show(context, "发表晒晒");
		parent.adapter.clearItems();
		parent.goBack();
	}

	@Override
	public void onComplete(Context context, ResultCode resultCode,
			AdSlots adSlots) {
	}
}
