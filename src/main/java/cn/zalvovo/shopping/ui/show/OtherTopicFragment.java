/*
 * Shows a post's header and pictures. onCreate reads the Post from "bundle_show_bean".
 * createContentView then fills in the avatar, nickname and description, binds the pictures to a
 * waterfall list with pulling disabled, and places a CommentsFragment under the tag
 * "TopicCommentsFragment", which is the tag the comment submit callback looks up to reload. Taps
 * on the avatar go to ShowClickListener and taps on a picture go to PhotoItemClickListener, and
 * both read the package-private show field.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.SlicedExitFragment;
import cn.zalvovo.shopping.ui.comment.CommentsFragment;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class OtherTopicFragment extends SlicedExitFragment {
	Post show;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.othertopicfragment, null);
		initViews(mainView);
		return mainView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			show = (Post) bundle.getSerializable("bundle_show_bean");

		}

	}

	private CommentsFragment createCommentsFragment() {
		CommentsFragment f = new CommentsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_key_id", show.id);
		f.setArguments(bundle);
		return f;
	}

	private void showCommentsFragment() {
		CommentsFragment f = createCommentsFragment();
		getFragmentManager().beginTransaction()
				.replace(R.id.comments_layout, f,
						"TopicCommentsFragment").commit();

	}

	private void initViews(View v) {
		CircleImageView icon = (CircleImageView) v
				.findViewById(R.id.other_iv_avatar);
		TextView tvNickName = (TextView) v
				.findViewById(R.id.other_tv_nick_name);
		TextView tvContent = (TextView) v
				.findViewById(R.id.other_tv_post_content);
		ImageHelper.loadCircleIcon(icon, (show.headUrl));
		// The nickname fallback below uses the post author's uid.
		Integer uid = show.uid;
		icon.setOnClickListener(new ShowClickListener(this));

		// A null or empty nickname falls back to the app name followed directly by the uid; for
		// example, uid 42 gives the app name with 42 appended.
		tvNickName
				.setText(!TextUtils.isEmpty(show.nickName) ? show.nickName : getActivity()
						.getResources()
						.getString(R.string.app_name)
						+ uid);
		tvContent.setText(show.description);
		// The description view is hidden when the text is null or empty, so it leaves no blank gap
		// under the nickname.
		tvContent.setVisibility(!TextUtils.isEmpty(show.description) ? View.VISIBLE
				: View.GONE);

		PlaWaterfallListView list = (PlaWaterfallListView) v
				.findViewById(R.id.other_show_list);
		list.setOnItemClickListener(itemClickListener);
		list.setPullEnable(false);
		list.setAdapter(new PhotoGridAdapter(show.picUrls));
		// 显示点赞评论fragment
		showCommentsFragment();

	}

	/**
	 * Set as a field initializer, so it already exists when initViews attaches it to the list.
	 */
	private PLA_AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(
			OtherTopicFragment.this);

}
