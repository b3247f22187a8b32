/*
 * Fills the settings header from a user-info response. It shows the nickname, or the app name with
 * the version code appended when no nickname is set, and loads a circular avatar from headUrl. A
 * null result clears the name and passes an empty URL to the avatar loader, while failure and
 * completion are ignored.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

class SettingInfoCallback extends ResponseCallback<UserInfo> {
    final SettingFragment fragment;

    SettingInfoCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onComplete(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onSuccess(Context context, UserInfo data, AdSlots slots) {
        if (data != null) {
            int versionCode = ApiManager.getSignatureApi()
                    .getVersionCode(context);
            // For example, an empty nickName with version code 12 shows the app name followed
            // directly by "12", with no space between them.
            fragment.nameView.setText(TextUtils.isEmpty(data.nickName) ? context.getResources()
                    .getString(R.string.app_name)
                    + versionCode : data.nickName);
            ImageHelper.loadCircleIcon(fragment.avatarView,
                    data.headUrl);
        } else {
            // Both views are reset so a null response does not leave earlier user data on screen.
            fragment.nameView.setText("");
            ImageHelper.loadCircleIcon(fragment.avatarView, "");
        }
    }
}
