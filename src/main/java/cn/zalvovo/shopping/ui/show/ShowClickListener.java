/*
 * Avatar click handler for a post. It opens OtherUserCenterFragment with the Post as its argument,
 * unless the signed-in user's id equals the post's uid, in which case the tap does nothing.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.othercenter.OtherUserCenterFragment;

class ShowClickListener implements View.OnClickListener {

	final OtherTopicFragment fragment;

	ShowClickListener(OtherTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle_show_bean",
				fragment.show);
		if (ApiManager.getSignatureApi().getUserId(fragment.getActivity()) != fragment.show.uid) {
			fragment.startFragment(new OtherUserCenterFragment(),
					bundle);
		}

	}
}
