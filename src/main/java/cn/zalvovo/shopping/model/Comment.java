/*
 * Holds one comment parsed from JSON: its text, the poster's nickname and head URL, and a nullable
 * Long post time.
 */
package cn.zalvovo.shopping.model;

import org.aurora.library.json.JsonField;

public class Comment extends BaseModel {

    @JsonField(name = "content")
    public String content;
    
    @JsonField(name = "nickName")
    public String nickName;
    
    @JsonField(name = "headUrl")
    public String headUrl;
    
    @JsonField(name = "postTime")
    public Long postTime;
    
}
