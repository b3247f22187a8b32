/*
 * Carries one post parsed from JSON: its ids, the author's nickname and head URL, a description,
 * an array of picture URLs, width and height values and a background URL. It is Serializable so it
 * can be passed whole.
 */
package cn.zalvovo.shopping.model;

import java.io.Serializable;

import org.aurora.library.json.JsonField;

public class Post extends BaseModel implements Serializable {

    @JsonField(name = "id")
    public Integer id;

    @JsonField(name = "uid")
    public Integer uid;
    
    @JsonField(name = "nickName")
    public String nickName;

    @JsonField(name = "headUrl")
    public String headUrl;
    
    @JsonField(name = "description")
    public String description;

    @JsonField(name = "picUrls")
    public String[] picUrls;

    @JsonField(name = "width")
    public Integer width;
    
    @JsonField(name = "height")
    public Integer height;
    
    @JsonField(name = "backgroundUrl")
    public String backgroundUrl;
}
