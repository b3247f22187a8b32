/*
 * Holds a reply's code, with its data and ad parts kept as raw JSON strings. ApiTask supplies an
 * empty ad.
 */
package cn.zalvovo.shopping.api;

import org.aurora.library.json.JsonField;

public class ApiResponse {
    @JsonField(name = "code") Integer code;
    @JsonField(name = "data") String data;
    @JsonField(name = "ad") String adInfo;

    ApiResponse(int code, String data, String ad) {
        this.code = code;
        this.data = data;
        this.adInfo = ad;
    }
}
