/*
 * Holds counts parsed from JSON for banner, fullscreen, custom and wall slots, plus a feeds value
 * kept as a string.
 */
package cn.zalvovo.shopping.model;

import org.aurora.library.json.JsonField;

public class AdSlots {

    @JsonField(name = "banner")
    public int bannerCount;
    
    @JsonField(name = "fullscreen")
    public int fullscreenCount;
    
    @JsonField(name = "custom")
    public int customCount;
    
    @JsonField(name = "wall")
    public int wallCount;
    
    @JsonField(name = "feeds")
    public String feeds;
    
}
