/*
 * Handles a manual update check started from settings. When the server's version code is above the
 * one given at construction, it shows a two-button dialog with the description and version name,
 * wired to the fragment's updateClickListener. A null result or a version that is not newer passes
 * R.string.no_update to a.a.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UpdateInfo;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.util.DialogUtils;

import com.zazaj.travel.sanya.R;

class SettingUpdateCallback extends ResponseCallback<UpdateInfo> {
    final SettingFragment fragment;
    final int versionCode;

    SettingUpdateCallback(SettingFragment fragment, int versionCode) {
        this.fragment = fragment;
        this.versionCode = versionCode;
    }

    @Override
    public void onFailure(Context context, ResultCode rc, AdSlots slots) {
        // A failure shows the same "no update" message; onComplete shows nothing.
        org.aurora.library.views.a.a(R.string.no_update);
    }

    @Override
    public void onComplete(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onSuccess(Context context, UpdateInfo data, AdSlots slots) {
        if (data != null) {
            // updateUrl is stored before the version test, so it holds the latest reported URL
            // even when no dialog is shown. SettingClickListener reads it when the update button
            // is tapped.
            fragment.updateUrl = data.rsUrl;
            String appDesc = data.appDesc;
            String versionName = data.versionName;

            // The comparison is strictly greater: a server version of 12 against an installed 12
            // shows no dialog, while 13 shows it.
            if (data.versionCode > versionCode) {// check version
                // The dialog is kept on the fragment so SettingClickListener can dismiss it on any
                // button press.
                fragment.updateDialog = DialogUtils
                        .createDialog(fragment.getActivity(),
                                null, "更新说明:" + appDesc + "\n版本号:"
                                        + versionName, "忽略", "更新",
                                fragment.updateClickListener);
                fragment.updateDialog.show();
            } else {
                org.aurora.library.views.a.a(R.string.no_update);
            }
        } else {
            org.aurora.library.views.a.a(R.string.no_update);
        }
    }
}
