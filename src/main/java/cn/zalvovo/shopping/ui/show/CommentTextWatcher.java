package cn.zalvovo.shopping.ui.show;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

/**
 * Enables the send button of a detail page's comment box only while there is text, so an empty
 * comment is never sent.
 */
class CommentTextWatcher implements TextWatcher {

	final TopicDetailPageFragment detailFragment;
	/**
	 * Exactly one of the two fields is set, depending on which constructor was used.
	 */
	final OtherTopicDetailPageFragment fragment;

	CommentTextWatcher(TopicDetailPageFragment detailFragment) {
		this.detailFragment = detailFragment;
		this.fragment = null;
	}

	CommentTextWatcher(OtherTopicDetailPageFragment fragment) {
		this.detailFragment = null;
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Picks the button of whichever page owns this watcher.
		ImageView button = detailFragment != null ? detailFragment.commentButton : fragment.commentButton;
		// Text made only of spaces still counts as non-empty here.
		button.setEnabled(!TextUtils.isEmpty(s));
	}
}
