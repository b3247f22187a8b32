/*
 * Response handler for a profile update: type 1 is a nickname change, type 2 an image change
 * carrying avatar and background URLs. On success it closes the progress dialog and updates the
 * fragment's views for that type. It then reloads the topic fragment at index 2, the list tab
 * inside HomeFragment and the settings screen. On failure it closes the dialog and shows the
 * result code's message; onComplete does nothing.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.MainTabFragment;
import cn.zalvovo.shopping.ui.show.TopicFragment;
import cn.zalvovo.shopping.ui.show.TopicListFragment;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.util.PreferenceHelper;

import org.aurora.library.views.ToastHelper;

class ModifyCallback extends ResponseCallback<Void> {

	final PersonalCenterFragment fragment;
	final String nickname;
	final String avatarUrl;
	final String backgroundUrl;
	final int type;

	ModifyCallback(final PersonalCenterFragment fragment, final int type,
			final String nickname, final String avatarUrl,
			final String backgroundUrl) {
		super();
		this.fragment = fragment;
		this.type = type;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.backgroundUrl = backgroundUrl;
	}

	@Override
	public void onSuccess(Context context, Void result, AdSlots adSlots) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();
		if (type == 1) {
			ToastHelper.show("昵称修改成功");
			fragment.nameText.setText(nickname);
		} else if (type == 2) {

			// An image change removes temp.jpg from the external storage root if it exists, then
			// shows the new avatar and background and saves the background URL under the
			// "backgroudurl" key.
			File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			if (file.exists()) {
				file.delete();
			}

			ImageHelper.loadCircleIcon(fragment.headImage, avatarUrl);
			ImageHelper.loadPersonImage(fragment.backgroundImage,backgroundUrl);
			PreferenceHelper.savePreference(context, "backgroudurl",
					backgroundUrl);
		
		}
		
		// getFragment(2) can return null, and then no reload happens.
		TopicFragment tf = (TopicFragment) fragment.getFragment(2);
		if(tf != null)
			tf.reload();
		
		//重新加载列表界面
		MainTabFragment main = (MainTabFragment) fragment
				.getActivity().getSupportFragmentManager()
				.findFragmentByTag("HomeFragment");
		// HomeFragment is looked up through getActivity(), so the fragment must still be attached
		// when this callback fires.
		if (main != null) {
			// This local named fragment shadows the field, so inside this block fragment means the
			// list tab; after the block, refreshSettings goes to the PersonalCenterFragment field
			// again.
			TopicListFragment fragment = (TopicListFragment) main.getFragment(2);
			if (fragment != null)
				fragment.refreshList();
		}
		fragment.refreshSettings();
	}

	@Override
	public void onFailure(Context context, ResultCode errorCode,
			AdSlots errorMsg) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();
		ToastHelper.show(errorCode.message);
	}

	@Override
	public void onComplete(Context context, ResultCode errorCode,
			AdSlots errorMsg) {

	}

}
