/*
 * Handles the buttons of the delete-confirmation dialog. Any button closes the dialog. Only the
 * button tagged 2 replaces it with a cancelable progress dialog and sends the delete request for
 * the shown post, and OtherDeleteCallback handles the reply.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.util.DialogUtils;

class OtherDeleteClickListener implements View.OnClickListener {

	final OtherTopicDetailPageFragment fragment;

	OtherDeleteClickListener(OtherTopicDetailPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.progressDialog != null
				&& fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		int viewTag = (Integer) v.getTag();
		switch (viewTag) {
		// second button of the confirm dialog
		case 2:
			fragment.progressDialog = DialogUtils.createProgressDialog(fragment.getActivity(),
					"晒晒删除中");
			fragment.progressDialog.setCancelable(true);
			fragment.progressDialog.show();
			ApiManager.getAccountApi().deleteTopic(v.getContext(),
					fragment.show.id, new OtherDeleteCallback(this));
			break;
		}

	}
}
