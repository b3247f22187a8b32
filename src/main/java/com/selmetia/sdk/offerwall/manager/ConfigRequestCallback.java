/*
 * Lazily created singleton that uploads the list of installed apps. refresh() sends a UserRequest
 * bound to this handler, and prepareRequest fills that request's body with the apps read through
 * InstalledAppManager using the session's context. The success response is not used.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.AppInfo;
import com.selmetia.sdk.download.InstalledAppManager;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.download.UserRequest;

public class ConfigRequestCallback extends ResponseHandler<AppInfo> {
    private static ConfigRequestCallback instance;
    private UserRequest requestHelper;

    {
        requestHelper = new UserRequest();
        requestHelper.setCallback(this);
    }

    private ConfigRequestCallback() {

    }

    public static ConfigRequestCallback getInstance() {
        if (instance == null) {
            instance = new ConfigRequestCallback();
        }
        return instance;
    }

    @Override
    public void prepareRequest(RequestPacket request) {
        super.prepareRequest(request);
        AppInfo holder = new AppInfo();
        // The app list is read when the request is built, so each refresh reports the apps
        // installed at that moment.
        holder.apps = InstalledAppManager.getInstance().getInstalledApps(OfferwallSession.getInstance().getContext());
        request.setRequest(holder);
    }

    @Override
    public void onFailure(AppInfo holder, Response response, ResponseCode code) {
        super.onFailure(holder, response, code);
    }

    @Override
    public void onSuccess(AppInfo holder, Response response, Object obj) {
    }

    public void refresh() {
        requestHelper.send();
    }
}
