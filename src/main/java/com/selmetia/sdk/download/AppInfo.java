package com.selmetia.sdk.download;

import java.util.List;

/**
 * Body of the installed-app report (command 104).
 */
public class AppInfo extends BaseResponse {
    /**
     * apps holds one entry per installed app reported.
     */
    @JsonKey(name = "apps")
    public List<InstalledApp> apps;
}
