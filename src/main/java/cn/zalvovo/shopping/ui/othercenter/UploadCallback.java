/*
 * Receives the reply to an image upload for PersonalCenterFragment: type 4 is the avatar, type 5
 * the background. The reply's "data" field becomes the new URL, which is shown at once and then
 * sent on through updateUserInfo as kind 2 with the current nickname. Both URLs live in this
 * object, so a second reply on the same instance still carries the URL from the first. Failures
 * close the progress dialog and show a network or server error.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.text.TextUtils;

import java.io.IOException;

import org.aurora.library.codec.ByteDecoder;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.net.UploadListener;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.util.PreferenceHelper;

import org.aurora.library.views.ToastHelper;

class UploadCallback implements UploadListener {

	final PersonalCenterFragment fragment;
	final int type;

	private String avatarUrl;
	private String backgroundUrl;

	UploadCallback(final PersonalCenterFragment fragment, final int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onFailure() {
		System.out.println("upload Image Error");
		// progressDialog is dismissed without a null check, so it must have been created before
		// the upload started.
		fragment.progressDialog.dismiss();
		ToastHelper.show(ResultCode.NET_ERROR.message);
	}

	@Override
	public void onProgress(long progress) {
	}

	@Override
	public void onResponse(byte[] res) {
		try {
			// The reply is decoded before it is read as JSON; on a decode or JSON error the dialog
			// closes and the error is shown.
			res = ByteDecoder.decode(res);
			String result = new String(res);

			JSONObject obj = new JSONObject(result);
			if (type == 4) {
				// getString throws JSONException when "data" is missing, which lands in the catch
				// below.
				avatarUrl = obj.getString("data");
				ImageHelper.loadCircleIcon(fragment.headImage, avatarUrl);
				fragment.progressDialog.dismiss();
			}

			if (type == 5) {
				backgroundUrl = obj.getString("data");
				ImageHelper.loadPersonImage(fragment.backgroundImage,
						backgroundUrl);
				// The URL is stored under the "backgroudurl" key, the same key ModifyCallback and
				// UserInfoCallback write.
				PreferenceHelper.savePreference(fragment.getActivity(),
						"backgroudurl", backgroundUrl);
				fragment.progressDialog.dismiss();
			}

			// When both URLs are set, updateUserInfo runs twice with the same values.
			if (!TextUtils.isEmpty(avatarUrl))
				fragment.updateUserInfo(avatarUrl, backgroundUrl,
						fragment.nameText.getText().toString(), 2);

			// After a first upload only one URL is set, so updateUserInfo receives null for the
			// other; for example, an avatar-only upload passes backgroundUrl as null.
			if (!TextUtils.isEmpty(backgroundUrl))
				fragment.updateUserInfo(avatarUrl, backgroundUrl,
						fragment.nameText.getText().toString(), 2);

		} catch (JSONException e) {
			e.printStackTrace();
			fragment.progressDialog.dismiss();
			ToastHelper.show(ResultCode.SERVER_ERROR.message);
		} catch (IOException e) {
			e.printStackTrace();
			fragment.progressDialog.dismiss();
			ToastHelper.show(ResultCode.SERVER_ERROR.message);
		}
	}
}
