package cn.zalvovo.shopping.ui.othercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.TaskParams;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.net.FileUploader;
import cn.zalvovo.shopping.tabs.FragmentPagerTabGroup;
import cn.zalvovo.shopping.ui.SettingFragment;
import cn.zalvovo.shopping.ui.SlicedExitFragment;
import cn.zalvovo.shopping.ui.locus.LocusFindFragment;
import cn.zalvovo.shopping.ui.show.TopicFragment;
import cn.zalvovo.shopping.ui.travel.TravelFragment;
import cn.zalvovo.shopping.util.DialogUtils;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.util.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人中心: the signed-in user's avatar, background and name over the tabs of the home screen with
 * the user's own lists (tab 2: my topics). The overflow menu edits the nickname or signs out; the
 * avatar and the header change the pictures (camera 4/5, album 6/7).
 */
public class PersonalCenterFragment extends SlicedExitFragment {

	View rootView;
	FragmentPagerTabGroup pagerLayout;
	View popupParent;
	CircleImageView headImage;
	ImageView backgroundImage;
	TextView nameText;
	UserActionPopup overflowMenu;
	Dialog progressDialog;
	View.OnClickListener logoutClickListener = new LogoutClickListener(this);
	/**
	 * Camera and album share this file. The camera writes into it and a picked photo is copied
	 * into it, so the upload always reads this one file.
	 */
	private File imageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once. Later calls return the same view without fetching the user info again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_personal_center, null);
			initViews();
			refreshUserInfo();
		}
		// The intercept adapter is set on every call, including when the cached view is reused.
		setInterceptAdapter(new PagerSwipeInterceptor(this));
		return rootView;
	}

	private void initViews() {
		View.OnClickListener menuListener = new MenuClickListener(this);
		// One listener handles all four views and the popup's items.
		for (int id : new int[]{R.id.overflow_tag, R.id.rl_login, R.id.iv_center_head, R.id.iv_back}) {
			rootView.findViewById(id).setOnClickListener(menuListener);
		}
		overflowMenu = new UserActionPopup(getActivity(), menuListener);
		popupParent = rootView.findViewById(R.id.rl_login);
		headImage = (CircleImageView) rootView.findViewById(R.id.iv_center_head);
		backgroundImage = (ImageView) rootView.findViewById(R.id.iv_centerbackgroud);
		nameText = (TextView) rootView.findViewById(R.id.tv_center_name);
		// The last background is shown until the user info arrives.
		ImageHelper.loadPersonImage(backgroundImage, getActivity()
				.getSharedPreferences("saveAppInfo", 0).getString("backgroudurl", ""));

		pagerLayout = (FragmentPagerTabGroup) rootView.findViewById(R.id.center_tabgroup);
		pagerLayout.setup(R.id.center_pager);
		pagerLayout.getTabWidgetBar().setAnimDrawable(getResources().
				getDrawable(R.drawable.vpi_tab_focus), true);
		// The tab order fixes the indexes used elsewhere. Index 2 is TopicFragment, which
		// OtherDeleteCallback reloads after a delete.
		pagerLayout.addTab("CollectionFragment", CollectionFragment.class, null);
		pagerLayout.addTab("TravelFragment", TravelFragment.class, null);
		pagerLayout.addTab("MyArticleFragment", TopicFragment.class, null);
		pagerLayout.addTab("MysticaFragment", LocusFindFragment.class, null);
		// A limit of 4 with four tabs keeps every created tab alive.
		pagerLayout.setPagerOffscreenPageLimit(4);
		pagerLayout.setCurrentTab(0);
	}

	/**
	 * May return null for a tab not yet created, so callers such as OtherDeleteCallback check for
	 * null.
	 */
	public Fragment getFragment(int position) {
		return pagerLayout.getFragment(position);
	}

	public Fragment getCurrentFragment() {
		return pagerLayout.getFragment(pagerLayout.getCurrentTab());
	}

	void refreshUserInfo() {
		// Fetches the signed-in user's own profile by the stored user id.
		ApiManager.getSignatureApi().getUserInfo(getActivity(), new UserInfoCallback(this),
				ApiManager.getSignatureApi().getUserId(getActivity()));
	}

	final void refreshSettings() {
		// Nothing is reloaded when no fragment is registered under "SettingFragment".
		SettingFragment fr = (SettingFragment) getActivity().getSupportFragmentManager()
				.findFragmentByTag("SettingFragment");
		if (fr != null)
			fr.reload();
	}

	/**
	 * Hands the stored praises on (SyncTask) before LogoutCallback ends the session.
	 */
	void logout(String sign, Context context) {
		new SyncTask(this, sign).execute(new TaskParams<Void>(context, new LogoutCallback(this)));
	}

	void updateUserInfo(String headUrl, String backgroundUrl, String nickName, int type) {
		ShopApi.updateProfile(getActivity(), headUrl, backgroundUrl, nickName,
				new ModifyCallback(this, type, nickName, headUrl, backgroundUrl));
	}

	void openCamera(int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera may return no data, so onActivityResult reads data only for
		// the album codes 6 and 7.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		startActivityForResult(intent, requestCode);
	}

	void openPhoto(int requestCode) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
	}

	/**
	 * The taken or picked picture is uploaded as the avatar (4, 6) or the background (5, 7).
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a code outside 4 to 7 uploads nothing.
		if (resultCode != Activity.RESULT_OK || requestCode < 4 || requestCode > 7)
			return;
		try {
			// Album picks (6, 7) are copied into imageFile first. Camera shots (4, 5) are already
			// there.
			if (requestCode >= 6) {
				FileOutputStream out = new FileOutputStream(imageFile);
				out.write(HttpUtils.read(getActivity().getContentResolver()
						.openInputStream(data.getData())));
				out.close();
			}
		} catch (IOException e) {
			// A failed copy returns before the dialog, so nothing is uploaded.
			e.printStackTrace();
			return;
		}
		progressDialog = DialogUtils.createUploadProgressDialog(getActivity(), "正在上传图片", 0);
		progressDialog.show();
		// Even codes (4, 6) upload as the avatar and odd codes (5, 7) as the background, e.g. 7 %
		// 2 == 1 gives 5.
		FileUploader.upload(imageFile, new UploadCallback(this, requestCode % 2 == 0 ? 4 : 5));
	}
}
