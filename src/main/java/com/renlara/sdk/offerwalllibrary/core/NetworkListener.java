package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;

/**
 * 监听网络状态改变的接口
 */
public abstract class NetworkListener {

    /**
     * 当网络状态改变时，是否连接可用
     * 
     * @param connected 是否连接可用
     */
    public void onConnectivityChanged(Context context, boolean connected) {
    }

    /**
     * 当设备配置改变时调用
     */
    public void onConfigChanged(Context context) {
    };
}
