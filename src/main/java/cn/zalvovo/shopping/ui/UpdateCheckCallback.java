/*
 * Handles the automatic update check made for MainActivity, storing the download URL and
 * force-update flag on the activity. When the server's version code is above the installed one, it
 * shows an update dialog built on the context captured at construction. The forced variant adds a
 * title, and both variants share body, buttons and activity.updateClickListener. Failure,
 * completion and a null result do nothing.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UpdateInfo;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.util.DialogUtils;

class UpdateCheckCallback extends ResponseCallback<UpdateInfo> {
    final MainActivity activity;
    final int versionCode;
    /**
     * This stored context, not the one passed to onSuccess, is used to build the dialog, because
     * the parameter shadows the field inside onSuccess.
     */
    final Context context;

    UpdateCheckCallback(MainActivity activity, int versionCode, Context context) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.context = context;
    }

    @Override
    public void onFailure(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onComplete(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onSuccess(Context context, UpdateInfo data, AdSlots slots) {
        if (data != null) {
            activity.updateUrl = data.rsUrl;
            String appDesc = data.appDesc;
            String versionName = data.versionName;

            // Only the exact value 1 makes the update forced, so 0, 2 or any other value leave it
            // optional. The flag is set even when no newer version is offered.
            activity.forceUpdate = data.forceUpdate == 1;
            if (data.versionCode > versionCode) {// check version
                if(activity.forceUpdate){
                    activity.updateDialog = DialogUtils
                            .createDialog(
                                    this.context,
                                    "亲，您的客户端版本过低，无法正常使用，请及时更新到最新版本",
                                    "更新说明:" + appDesc + "\n版本号:"
                                            + data.versionName,
                                    "忽略", "更新", activity.updateClickListener);
                } else {
                    activity.updateDialog = DialogUtils
                            .createDialog(this.context,
                                    null, "更新说明:" + appDesc + "\n版本号:"
                                            + versionName, "忽略", "更新",
                                    activity.updateClickListener);
                }
                // The dialog is kept on the activity so UpdateDialogClickListener can dismiss it
                // and act on forceUpdate.
                activity.updateDialog.show();
            }
        }
    }
}
