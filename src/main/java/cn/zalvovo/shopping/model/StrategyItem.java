/*
 * Holds one strategy entry parsed from JSON, with its author, title, icon, URL and date, plus a
 * nested list under details_list.
 */
package cn.zalvovo.shopping.model;

import java.util.List;

import org.aurora.library.json.JsonField;

public class StrategyItem {

    @JsonField(name = "strategy_uicon")
    public String strategyUicon;
    
    @JsonField(name = "strategy_author")
    public String strategyAuthor;
    
    @JsonField(name = "strategy_title")
    public String strategyTitle;
    
    @JsonField(name = "strategy_icon")
    public String strategyIcon;
    
    @JsonField(name = "strategy_url")
    public String strategyUrl;
    
    /**
     * Both counts are kept as strings here, unlike the int read_amount and comment_amount in
     * GoodsCache.
     */
    @JsonField(name = "read_amount")
    public String readAmount;
    
    @JsonField(name = "comment_amount")
    public String commentAmount;
    
    @JsonField(name = "strategy_date")
    public String strategyDate;
    
    @JsonField(name = "details_list")
    public List<DetailItem> detailsList;
}
