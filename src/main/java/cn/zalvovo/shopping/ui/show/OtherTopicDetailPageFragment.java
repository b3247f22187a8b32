/*
 * Detail page for another user's post. onCreate reads the Post from the "bundle_show_bean"
 * argument. createContentView then inflates the layout, wires the back, delete, bottom-bar and
 * send views to one shared DetailClickListener, and places an OtherTopicDetailFragment carrying
 * the same Post into the container. The package-private fields are state that the listeners and
 * callbacks in this package read and write: progressDialog is replaced and dismissed by them,
 * commentEdit is cleared after a submit, and show supplies the post id.
 */
package cn.zalvovo.shopping.ui.show;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

public class OtherTopicDetailPageFragment extends SlicedExitFragment {
	
	Dialog progressDialog;
	ImageView commentButton;
	View commentLayout;
	View bottomBar;
	EditText commentEdit;
	Post show;
	/**
	 * These listeners are created when the fragment is constructed, before any view exists, so
	 * initViews can attach them. They read this fragment's view fields only when events arrive.
	 */
	private TextWatcher textWatcher = new CommentTextWatcher(this);
	private View.OnClickListener clickListener = new DetailClickListener(this);
	View.OnClickListener deleteListener = new OtherDeleteClickListener(this);

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(
				R.layout.otherfragment_main_topic_detail, null);
		initViews(mainView);
		showDetailFragment();
		return mainView;
	}

	

	@Override
	protected String getTitle() {
		return getString(R.string.topic_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			show = (Post) bundle.getSerializable("bundle_show_bean");

		}

	}

	private OtherTopicDetailFragment createDetailFragment() {
		OtherTopicDetailFragment f = new OtherTopicDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle_show_bean", show);
		f.setArguments(bundle);
		return f;
	}

	private void showDetailFragment() {
		OtherTopicDetailFragment f = createDetailFragment();
		getFragmentManager().beginTransaction()
				.replace(R.id.other_topic_container, f)
				.commit();

	}

	private void initViews(View v) {
		ImageView ivDelete = (ImageView) v
				.findViewById(R.id.other_iv_delete_show);
		ImageView ivBack=(ImageView)v.findViewById(R.id.back_tag);
		ivBack.setOnClickListener(clickListener);
		ivDelete.setOnClickListener(clickListener);
		// The delete icon's visibility is set only for a logged-in user, who sees it only when the
		// post's uid equals their own id compared as strings; otherwise the icon keeps the
		// layout's default.
		if (ApiManager.getSignatureApi().isLoggedIn(getActivity())) {
			String uid = String.valueOf(ApiManager.getSignatureApi().getUserId(getActivity()));
			ivDelete
					.setVisibility(TextUtils.equals(String.valueOf(show.uid), uid) ? View.VISIBLE
							: View.GONE);
		}
		bottomBar = v
				.findViewById(R.id.other_ll_bottom_btn);
		bottomBar.setOnClickListener(clickListener);
		commentLayout = v.findViewById(R.id.other_float_comment_layout);
		commentEdit = (EditText) v.findViewById(R.id.other_comment_edit);
		commentEdit.addTextChangedListener(textWatcher);
		commentButton = (ImageView) v
				.findViewById(R.id.other_btn_comment);
		commentButton.setEnabled(false);
		commentButton.setOnClickListener(clickListener);
	}

}
