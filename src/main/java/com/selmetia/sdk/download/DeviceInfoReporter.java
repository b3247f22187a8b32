/*
 * Sends the list of installed apps through a ClientInfoPacket, with this singleton as its response
 * handler. startReporting triggers the send, and the packet calls prepareRequest to fill in an
 * AppInfo. Failures go to the base handler and success is ignored.
 */
package com.selmetia.sdk.download;

public class DeviceInfoReporter extends ResponseHandler<AppInfo> {

    private ClientInfoPacket scheduler;
    private static DeviceInfoReporter instance;

    private DeviceInfoReporter() {
        scheduler = new ClientInfoPacket();
        scheduler.setCallback(this);
    }

    public static DeviceInfoReporter getInstance() {
        if (instance == null) {
            instance = new DeviceInfoReporter();
        }

        return instance;
    }

    @Override
    public void prepareRequest(RequestPacket packet) {
        super.prepareRequest(packet);

        // The app list is read at send time, not when the reporter is created.
        AppInfo appInfo = new AppInfo();
        appInfo.apps = InstalledAppManager.getInstance().getInstalledApps(SdkSettings.getInstance().getContext());

        packet.setRequest(appInfo);
    }

    @Override
    public void onFailure(AppInfo request, Response response, ResponseCode code) {
        super.onFailure(request, response, code);
    }

    @Override
    public void onSuccess(AppInfo request, Response response, Object error) {
    }

    public void startReporting() {
        scheduler.send();
    }
}
