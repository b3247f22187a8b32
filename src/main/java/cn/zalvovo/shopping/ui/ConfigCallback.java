/*
 * Turns a string response into the global Config.enabled flag. Failure and completion are ignored,
 * so the flag keeps its previous value unless a non-empty body arrives.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.shopping.config.Config;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;

class ConfigCallback extends ResponseCallback<String> {
    final MainActivity activity;

    ConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onComplete(Context context, ResultCode rc, AdSlots slots) {
    }

    @Override
    public void onSuccess(Context context, String text, AdSlots slots) {
        // A null or empty body leaves Config.enabled untouched. Any other body sets it, and only
        // the exact text "t" gives true, so "T" or "true" give false.
        if (!TextUtils.isEmpty(text))
            Config.enabled = text.equals("t");
    }
}
