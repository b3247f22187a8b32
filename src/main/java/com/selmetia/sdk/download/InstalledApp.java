/*
 * Data holder describing one installed application. Equality is based only on package name and
 * version.
 */
package com.selmetia.sdk.download;

public class InstalledApp {
    public String description;
    /**
     * Each annotated field is paired with a snake_case name through JsonKey; description has no
     * annotation.
     */
    @JsonKey(value = "app_name")
    public String appName;
    @JsonKey(value = "package_name")
    public String packageName;
    @JsonKey(value = "has_sdk")
    public Integer hasSdk;
    @JsonKey(value = "version")
    public String version;
    @JsonKey(value = "version_code")
    public Integer versionCode;
    @JsonKey(value = "is_system_app")
    public Integer isSystemApp;


    /**
     * Returns false whenever this object's packageName or version is null, even when it is
     * compared with itself.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj != null && obj instanceof InstalledApp) {
            InstalledApp temp = (InstalledApp) obj;
            if (packageName != null && version != null) {
                res = packageName.equals(temp.packageName)
                        && version.equals(temp.version);
            }
        }

        return res;
    }
}
