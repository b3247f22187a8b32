package com.selmetia.sdk.download;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event reported to the ad server (command 103). data holds the extras as a JSON object text;
 * time is in server seconds.
 */
public class Event {
    @JsonKey(name = "type")
    public int type;
    @JsonKey(name = "ad_token")
    public String token;
    @JsonKey(name = "billing_mode")
    public int billingMode;
    @JsonKey(name = "time")
    public long time;
    @JsonKey(name = "data")
    public String data;

    public Event(int type) {
        this(type, null);
    }

    public Event(int type, String token) {
        this.type = type;
        this.token = token;
        refresh();
    }

    public void setBillingMode(int billingMode) {
        this.billingMode = billingMode;
    }

    /**
     * Every call parses and rewrites the whole data text. A null value removes the key, and a
     * malformed data string is left unchanged with the error printed.
     */
    public void putExtra(String key, Object value) {
        try {
            JSONObject json = data == null ? new JSONObject() : new JSONObject(data);
            json.put(key, value);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Events of a billed ad count for the advertiser and are sent at once.
     */
    public boolean isTriggered() {
        return billingMode != 0;
    }

    /**
     * Stamps the event with the current server time, e.g. after the clock offset changed.
     */
    public void refresh() {
        // Seconds are truncated before the offset is added, for example 12,345 ms gives 12 plus
        // the offset.
        time = System.currentTimeMillis() / 1000 + SdkSettings.getInstance().getTimeOffset();
    }
}
