/*
 * Describes an available update as parsed from JSON: a resource URL, a description, a version code
 * and name, and a force flag.
 */
package cn.zalvovo.shopping.model;

import org.aurora.library.json.JsonField;

public class UpdateInfo extends BaseModel {

    @JsonField(name = "rsurl")
    public String rsUrl;

    @JsonField(name = "appdesc")
    public String appDesc;

    @JsonField(name = "versionCode")
    public Integer versionCode;

    @JsonField(name = "versionName")
    public String versionName;
    
    @JsonField(name = "forceUpdate")
    public Integer forceUpdate;//是否强制更新
}
