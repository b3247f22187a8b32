/*
 * Applies the fetched profile of the viewed user to OtherUserCenterFragment: the title text, the
 * avatar and the background. It also sets the name and headUrl fields that item clicks pass to the
 * detail page. A null result changes nothing, and failure and completion are ignored, so the
 * header keeps whatever the post supplied.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

class OtherUserInfoCallback extends ResponseCallback<UserInfo> {
	final OtherUserCenterFragment owner;

	OtherUserInfoCallback(OtherUserCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Context cxt, UserInfo data, AdSlots slotTag) {
		if (data == null)
			return;
		Integer uid = data.uid;
		// With an empty nickname, the title falls back to the app name plus the viewed user's uid.
		owner.nameText.setText(TextUtils.isEmpty(data.nickName) ? owner.getActivity()
				.getResources().getString(R.string.app_name)
				+ uid + "的晒晒" : data.nickName + "的晒晒");

		// These are stored even when empty, so a detail page can receive an empty nickname.
		owner.name = data.nickName;
		owner.headUrl = data.headUrl;
		ImageHelper.loadCircleIcon(owner.headImage, data.headUrl);
		ImageHelper.loadImage(owner.backgroundImage, data.backgroundUrl);
	}

	@Override
	public void onFailure(Context cxt, ResultCode errorCode, AdSlots slotTag) {
	}

	@Override
	public void onComplete(Context cxt, ResultCode errorCode, AdSlots slotTag) {
	}
}
