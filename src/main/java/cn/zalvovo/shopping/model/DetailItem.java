package cn.zalvovo.shopping.model;

import org.aurora.library.json.JsonField;

/**
 * One row of a strategy's detail list: a text or an image from details_list, or the header row
 * built from the strategy's own fields.
 */
public class DetailItem {

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "imageUrl")
    public String imageUrl;

    /**
     * The fields from here down are not read from JSON. They are set for the header row.
     */
    public String headImageUrl;

    public String title;

    public String userIconUrl;

    public String userName;

    public String commentCount;

    public String readCount;

    public String date;

    public String url;
}
