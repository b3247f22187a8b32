package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.Request;
import com.selmetia.sdk.download.Response2;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.download.UserRequest;
import com.selmetia.sdk.offerwall.model.UserData;

/**
 * Singleton handler for the user request; every send attaches the current list of installed apps.
 */
public class ConfigRequestCallback extends ResponseHandler<UserData> {
    private static ConfigRequestCallback instance;
    private UserRequest requestHelper;

    {
        requestHelper = new UserRequest();
        // The handler is wired in the instance initializer, so every send through requestHelper
        // comes back to this object.
        requestHelper.setHandler(this);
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
    public void prepareRequest(Request request) {
        super.prepareRequest(request);
        UserData holder = new UserData();
        // Built fresh for each request, so the list reflects the apps installed at send time.
        holder.installedApps = InstalledAppManager.getInstance().getApps(OfferwallSession.getInstance().getContext());
        request.setBody(holder);
    }

    @Override
    public void onFailure(UserData holder, Response2 response, ResponseCode code) {
        super.onFailure(holder, response, code);
    }

    @Override
    public void onSuccess(UserData holder, Response2 response, Object obj) {
    }

    public void refresh() {
        requestHelper.send();
    }
}
