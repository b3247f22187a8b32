package cn.zalvovo.shopping.api;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.util.DisplayUtils;

/**
 * Keeps the signed-in user's sign (sent back with every travel request), uid and account.
 */
public class SignatureApi extends BaseApi {

    /**
     * One private preferences file holds the sign, uid and account for the whole app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("signature", Context.MODE_PRIVATE);
    }

    public String getSign(Context context) {
        return prefs(context).getString("sign", "");
    }

    /**
     * 0 when nobody has signed in, or when the server sent no uid.
     */
    public int getUserId(Context context) {
        return prefs(context).getInt("uid", 0);
    }

    public boolean isLoggedIn(Context context) {
        // A non-empty sign counts as signed in. The uid is not checked.
        return getSign(context).length() > 0;
    }

    public String getSavedAccount(Context context) {
        return prefs(context).getString("account", "");
    }

    public int getVersionCode(Context context) {
        return DisplayUtils.getVersionCode(context);
    }

    /**
     * The account stays saved so the sign-in screen can offer it again.
     */
    public void clearSession(Context context) {
        // Removing the sign makes isLoggedIn false at once. commit writes to disk before it
        // returns.
        prefs(context).edit().remove("sign").remove("uid").commit();
    }

    public void getUserInfo(Context context, ResponseCallback<UserInfo> callback, int userId) {
        ShopApi.fetchUserInfoById(context, callback, userId);
    }

    public void login(final Context context, final String account, String passwd,
                      final ResponseCallback<UserInfo> callback) {
        ShopApi.login(context, account, passwd, new ResponseCallback<UserInfo>() {
            @Override
            public void onFailure(Context ctx, ResultCode resultCode, AdSlots extra) {
                callback.onFailure(ctx, resultCode, extra);
            }

            @Override
            public void onSuccess(Context ctx, UserInfo data, AdSlots extra) {
                // A null reply leaves any earlier session as it was, but the caller's onSuccess
                // still runs.
                if (data != null) {
                    // Saved before the caller's onSuccess, so that callback already sees the user
                    // as signed in.
                    prefs(ctx).edit().putString("sign", data.sign)
                            .putInt("uid", data.uid == null ? 0 : data.uid)
                            .putString("account", account).commit();
                }
                callback.onSuccess(ctx, data, extra);
            }

            @Override
            public void onComplete(Context ctx, ResultCode resultCode, AdSlots extra) {
                callback.onComplete(ctx, resultCode, extra);
            }
        });
    }
}
