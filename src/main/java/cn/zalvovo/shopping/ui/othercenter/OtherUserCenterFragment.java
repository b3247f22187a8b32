/*
 * Shows another user's space: a header with name, avatar and background, and a waterfall list of
 * that user's articles. The post passed under bundle_show_bean supplies the uid and the first
 * header contents. createContentView inflates once, then starts the first article page and the
 * user-info request. The callbacks write back into the package-visible fields, and
 * ListRefreshListener requests later pages.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.adapter.ShowPicAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.SlicedExitFragment;
import cn.zalvovo.shopping.ui.show.OtherTopicDetailPageFragment;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.text.MarqueeTextView;
import org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener;
import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

/**
 * 他人中心
 */
public class OtherUserCenterFragment extends SlicedExitFragment implements
		OnItemClickListener {
	private View rootView;
	private Post showBean;
	PlaWaterfallListView listView;
	ShowPicAdapter adapter;
	CircleImageView headImage;
	ImageView backgroundImage;
	TextView nameText;
	/**
	 * name and headUrl keep these defaults until OtherUserInfoCallback replaces them, and
	 * onItemClick copies them into the opened post.
	 */
	String name = "猫奴";
	String headUrl = "null";
	private ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The arguments must carry a post, because initViews, loadUserInfo and loadArticles all
		// dereference showBean.
		if (bundle != null) {
			showBean = (Post) bundle.getSerializable("bundle_show_bean");
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// 详情页使用当前空间主人的昵称和头像
		Post item = (Post) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle_show_bean", item);
		// These assignments change the clicked post object itself before the detail page opens.
		item.nickName = name;
		item.headUrl = headUrl;
		startFragment(new OtherTopicDetailPageFragment(), bundle);
	}

	/**
	 * 创建内容视图
	 */
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across calls, so coming back to this fragment reuses the view and its
		// loaded list instead of fetching again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.otherusercenterfragment, null);
			initViews();
			if (getActivity() != null) {
				loadArticles(getActivity(), true);
			}
			loadUserInfo();
		}
		return rootView;
	}

	private void loadUserInfo() {
		ApiManager.getSignatureApi().getUserInfo(getActivity(), new OtherUserInfoCallback(this),
				showBean.uid);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		backButton = (ImageView) rootView.findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BackClickListener(this));
		nameText = (TextView) rootView.findViewById(R.id.tv_other_center_name);
		backgroundImage = (ImageView) rootView
				.findViewById(R.id.iv_centerbackgroud);
		headImage = (CircleImageView) rootView.findViewById(R.id.iv_center_head);
		MarqueeTextView nickName = (MarqueeTextView) rootView
				.findViewById(R.id.tv_other_nickName);
		// The header is drawn from the post first and overwritten once OtherUserInfoCallback returns
		// fresh data.
		ImageHelper.loadCircleIcon(headImage, showBean.headUrl);
		ImageHelper.loadImage(backgroundImage, showBean.backgroundUrl);
		nickName.setText(showBean.nickName);
		nameText.setText(showBean.nickName + "的空间");
		listView = (PlaWaterfallListView) rootView
				.findViewById(R.id.other_show_list);
		// Load-more stays off until ArticleListCallback receives a full page.
		listView.setPullLoadEnable(false);
		adapter = new ShowPicAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(refreshListener);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 刷新动作条，用来加载文章列表
	 */
	private XListViewListener refreshListener = new ListRefreshListener(this);

	/**
	 * 加载文章列表
	 */
	void loadArticles(Context cxt, boolean isRefresh) {
		// The loading view covers the article container only when nothing is listed yet, so a
		// refresh over existing items keeps them visible.
		if (adapter.getCount() == 0) {
			showLoading(R.id.my_article_container);
		}

		// The offset is the number of items already shown. With 24 items, load-more asks for start
		// 24, while a refresh always restarts at 0.
		int start = isRefresh ? 0 : adapter.getCount();

		// The page size 12 must match the full-page threshold in ArticleListCallback.
		ApiManager.getAccountApi().getUserArticles(cxt, start, 12, showBean.uid,
				new ArticleListCallback(this, isRefresh));
	}
}
