/*
 * Fills PersonalCenterFragment's header from a fetched UserInfo: nickname, avatar and background,
 * each only when present. Failure and completion are ignored, so the views keep what they showed
 * before.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.text.TextUtils;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.util.PreferenceHelper;

class UserInfoCallback extends ResponseCallback<UserInfo> {

	final PersonalCenterFragment fragment;

	UserInfoCallback(final PersonalCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Context context, UserInfo result, AdSlots adSlots) {
		if (result != null) {
			int versionCode = ApiManager.getSignatureApi().getVersionCode(context);
			// An empty nickname falls back to the app name with the version code appended; for
			// example, app name "App" and version 12 give "App12".
			fragment.nameText.setText(!TextUtils.isEmpty(result.nickName) ? result.nickName
					: fragment.getActivity().getResources().getString(R.string.app_name) + versionCode);
			if (!TextUtils.isEmpty(result.headUrl)) {
				ImageHelper.loadCircleIcon(fragment.headImage, result.headUrl);
			}

			if (!TextUtils.isEmpty(result.backgroundUrl)) {
				ImageHelper.loadPersonImage(fragment.backgroundImage,result.backgroundUrl);
				// The background URL is saved under "backgroudurl" only when it is non-empty, so
				// an empty one leaves the last stored value.
				PreferenceHelper.savePreference(context, "backgroudurl",
						result.backgroundUrl);
			}

		}
	}

	@Override
	public void onFailure(Context context, ResultCode errorCode, AdSlots adSlots) {
	}

	@Override
	public void onComplete(Context context, ResultCode errorCode, AdSlots adSlots) {

	}

	
}
