package com.renlara.sdk.offerwalllibrary.model;

import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报的事件，time为服务器时间（秒）
 */
public class Event {

    public Integer type;
    public String adToken;
    public Integer billingMode;
    public Long time;
    public Map<String, Object> extras = new HashMap<String, Object>();

    public Event() {
    }

    public Event(int type) {
        this(type, null);
    }

    /**
     * The time is stamped at construction. The no-arg constructor leaves time null for Gson.
     */
    public Event(int type, String adToken) {
        this.type = type;
        this.adToken = adToken;
        dispatch();
    }

    public void setBillingMode(int billingMode) {
        this.billingMode = billingMode;
    }

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * 计费的事件需要带用户uid
     */
    public boolean requiresUid() {
        // A billing mode of 0 or null needs no uid.
        return billingMode != null && billingMode.intValue() != 0;
    }

    /**
     * 按当前的服务器时间差重新记录事件时间
     */
    public void dispatch() {
        // Example: local epoch seconds 1000 with offset 30 gives 1030.
        time = System.currentTimeMillis() / 1000 + SettingsStore.getInstance().getTimeOffset();
    }
}
