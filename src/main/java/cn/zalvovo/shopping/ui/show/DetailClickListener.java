package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.util.DialogUtils;

import com.zazaj.travel.sanya.R;

/**
 * Handles back, opening the comment bar, delete confirmation and comment submit for
 * OtherTopicDetailPageFragment.
 */
class DetailClickListener implements View.OnClickListener {

	final OtherTopicDetailPageFragment fragment;

	DetailClickListener(OtherTopicDetailPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.back_tag:
			fragment.goBack();
			break;
		case R.id.other_ll_bottom_btn:
			// Swaps the collapsed bottom bar for the comment input layout.
			fragment.bottomBar.setVisibility(View.GONE);
			fragment.commentLayout.setVisibility(View.VISIBLE);
			break;
		// 删除晒晒
		case R.id.other_iv_delete_show:
			// Closes any open dialog before replacing the shared progressDialog reference, so none
			// is left orphaned on screen.
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			fragment.progressDialog = DialogUtils.createDialog(fragment.getActivity(), null,
					"确定要删除此晒晒？", "点错了", "删定了",
					fragment.deleteListener);
			fragment.progressDialog.show();
			break;
		case R.id.other_btn_comment:
			String comment = fragment.commentEdit.getText().toString();

			// The dialog is shown even when getActivity() is null and no request is sent. In that case
			// nothing dismisses it.
			fragment.progressDialog = DialogUtils.createProgressDialog(fragment.getActivity(), "正在提交评论...");
			fragment.progressDialog.show();
			if (fragment.getActivity() != null) {
				// The argument 2 is passed as given to postContent, together with the post id
				// and the raw text.
				ApiManager.getContentApi().postContent(v.getContext(), 2,
						fragment.show.id, comment, new CommentSubmitCallback(this));
			}
			break;
		}

	}
}
