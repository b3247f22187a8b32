/*
 * Handles the response to deleting a post from the detail page. A toast reports the outcome.
 * onComplete then dismisses the progress dialog and, when each fragment is registered, refreshes
 * tab 2 of "HomeFragment" and reloads tab 2 of "PersonalCenterFragment". Finally it navigates back
 * from the detail page.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.MainTabFragment;
import cn.zalvovo.shopping.ui.othercenter.PersonalCenterFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastView;

class OtherDeleteCallback extends ResponseCallback<Void> {

	OtherDeleteClickListener listener;

	OtherDeleteCallback(OtherDeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(Context context, ResultCode resultCode,
			AdSlots adSlots) {
		ToastView.show(R.string.delete_failed);

	}

	@Override
	public void onSuccess(Context context, Void result, AdSlots adSlots) {
		ToastView.show(R.string.delete_success);
	}

	/**
	 * None of these steps inspect resultCode, and each lookup is null-guarded, so a screen that
	 * was never opened is skipped instead of failing the cast chain.
	 */
	@Override
	public void onComplete(Context context, ResultCode resultCode,
			AdSlots adSlots) {
		if (listener.fragment.progressDialog != null
				&& listener.fragment.progressDialog.isShowing()) {
			listener.fragment.progressDialog.dismiss();
		}
		MainTabFragment fragment = (MainTabFragment) listener.fragment.getActivity()
				.getSupportFragmentManager().findFragmentByTag("HomeFragment");
		if (fragment != null) {
			// Tab index 2 of "HomeFragment" is the TopicListFragment.
			TopicListFragment topicList = (TopicListFragment) fragment
					.getFragment(2);
			if (topicList != null) {
				topicList.refreshList();
			}

		}
		PersonalCenterFragment pFragment = (PersonalCenterFragment) listener.fragment
				.getActivity().getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment");
		if (pFragment != null) {
			// Tab 2 exists only once it has been shown, as with the home tab.
			TopicFragment topicFragment = (TopicFragment) pFragment
					.getFragment(2);
			if (topicFragment != null) {
				topicFragment.reload();
			}
		}
		listener.fragment.goBack();
	}
}
