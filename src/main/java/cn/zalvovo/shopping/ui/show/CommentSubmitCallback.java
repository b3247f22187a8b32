/*
 * Handles the response to posting a comment. A toast reports failure or success, and onComplete
 * then dismisses the detail page's progress dialog and empties the comment box. If a comments
 * fragment tagged "TopicCommentsFragment" is registered, onComplete also reloads it so the new
 * comment shows up.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.comment.CommentsFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastView;

class CommentSubmitCallback extends ResponseCallback<Void> {

	DetailClickListener listener;

	CommentSubmitCallback(DetailClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(Context context, ResultCode resultCode,
			AdSlots adSlots) {
		ToastView.show(R.string.commit_falied);
	}

	@Override
	public void onSuccess(Context context, Void result, AdSlots adSlots) {
		ToastView.show(R.string.commit_succed);

	}

	/**
	 * None of these steps inspect resultCode, so clearing the dialog and the text does not depend
	 * on whether the post succeeded.
	 */
	@Override
	public void onComplete(Context context, ResultCode resultCode,
			AdSlots adSlots) {
		if (listener.fragment.progressDialog != null
				&& listener.fragment.progressDialog.isShowing()) {
			listener.fragment.progressDialog.dismiss();
		}
		listener.fragment.commentEdit.setText("");
		// Looks up "TopicCommentsFragment", the tag OtherTopicDetailFragment uses. When absent, no
		// refresh happens.
		CommentsFragment fragment = (CommentsFragment) listener.fragment
				.getActivity().getSupportFragmentManager()
				.findFragmentByTag("TopicCommentsFragment");
		if (fragment != null) {
			fragment.reload();
		}
	}
}
