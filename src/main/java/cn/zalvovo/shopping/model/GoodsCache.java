/*
 * Holds one goods entry that is filled from JSON through its JsonField names and stored in the
 * goods_cache_info table through its Column names, while also carrying the ad fields inherited
 * from AdItem. It crosses component boundaries as a Parcelable. writeToParcel emits the inherited
 * ad fields behind presence flags, then its own fields in a fixed order. GoodsCacheCreator reads
 * them back in that same order, so both sides must change together.
 */
package cn.zalvovo.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmetia.sdk.custom.AdItem;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;
import org.aurora.library.json.JsonField;

@Table(name = "goods_cache_info")
public class GoodsCache extends AdItem implements Parcelable {

    /**
     * Bound to the _id column and given no JSON name, unlike id, which maps the JSON id onto the
     * goods_id column.
     */
    @Column(name = "_id")
    public Integer pid;
    
    @Column(name = "goods_id")
    @JsonField(name = "id")
    public Integer id;
    
    /**
     * Has a JSON name but no column, so it is not among the table's columns; the parcel still
     * carries it as 0 or 1.
     */
    @JsonField(name = "isCollected")
    public boolean isCollected;
    
    @JsonField(name = "currentPrice")
    @Column(name = "current_price")
    public Float currentPrice;
    
    @JsonField(name = "originalPrice")
    @Column(name = "original_price")
    public Float originalPrice;
    
    @JsonField(name = "discount")
    @Column(name = "discount")
    public String discount;
    
    @JsonField(name = "salesVolume")
    @Column(name = "sales")
    public Integer salesVolume;
    
    
    /**
     * width and height, like isCollected, have JSON names only and no columns.
     */
    @JsonField(name = "width")
    public Integer width;
    
    @JsonField(name = "height")
    public Integer height;
    
    /**
     * An Integer rather than a boolean; writeValue parcels it, so a null survives the round trip.
     */
    @JsonField(name = "isShippingFree")
    @Column(name = "postage")
    public Integer isShippingFree;
    
    @JsonField(name = "description")
    @Column(name = "description")
    public String description;
    
    @JsonField(name = "name")
    @Column(name = "goods_name")
    public String name;
    
    @JsonField(name = "picUrl")
    @Column(name = "pic_url")
    public String picUrl;
    
    @JsonField(name = "detailUrl")
    @Column(name = "detail_url")
    public String detailUrl;
	
    @JsonField(name = "read_amount")
    @Column(name = "read_amount")
    public int readAmount;
    
    @JsonField(name = "comment_amount")
    @Column(name = "comment_amount")
    public int commentAmount;
    
    @JsonField(name = "good_amount")
    @Column(name = "good_amount")
    public int goodAmount;
    
    @JsonField(name = "negative_amount")
    @Column(name = "negative_amount")
    public int negativeAmount;
    
    @JsonField(name = "strategy_date")
    @Column(name = "strategy_date")
    public String strategyDate;
    
    /**
     * Has a column but no JSON name, as does type below.
     */
    @Column(name = "user_sign")
    public String sign;

    @JsonField(name = "strategy_title")
    @Column(name = "strategy_title")
    public String strategyTitle;
    
    @JsonField(name = "strategy_summary")
    @Column(name = "strategy_summary")
    public String strategySummary;
    
    @JsonField(name = "strategy_icon")
    @Column(name = "strategy_icon")
    public String strategyIcon;
    
    @JsonField(name = "strategy_url")
    @Column(name = "strategy_url")
    public String strategyUrl;
    
    @Column(name = "cache_type")
    public int type;
    
    /**
     * Unboxes id and falls back to 0 when it is null; e.g. a null id gives 0 and an id of 42 gives
     * 42.
     */
    public int getId() {
        return id != null ? id.intValue() : 0;
    }
    
    @Override
    public String toString() {
        // Labels run straight into values with no separators; e.g. id 7, a null icon and title T
        // give ":7strategy_icon:nullstrategyTitle:T…".
        return ":" + getId() + "strategy_icon:" + strategyIcon
                + "strategyTitle:" + strategyTitle
                + "strategy_summary:" + strategySummary
                + "strategyDate:" + strategyDate;
    }
    
    // Each ad field inherited from AdItem is written only when set, after a flag telling so; then
    // this class's own fields.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Empty strings count as absent: a field holding "" writes flag 0 and no value, so it
        // reads back as a new GoodsCache has it.
        if (flag(dest, !TextUtils.isEmpty(filePath))) {
            dest.writeString(filePath);
        }
        if (flag(dest, !TextUtils.isEmpty(taskId))) {
            dest.writeString(taskId);
        }
        if (flag(dest, !TextUtils.isEmpty(adToken))) {
            dest.writeString(adToken);
        }
        // Boxed ints are tested for null instead of emptiness, and the guard keeps writeInt from
        // unboxing a null.
        if (flag(dest, effectiveAdDuration != null)) {
            dest.writeInt(effectiveAdDuration);
        }
        if (flag(dest, !TextUtils.isEmpty(adType))) {
            dest.writeString(adType);
        }
        if (flag(dest, adBillingMode != null)) {
            dest.writeInt(adBillingMode);
        }
        if (flag(dest, actionType != null)) {
            dest.writeInt(actionType);
        }
        if (flag(dest, !TextUtils.isEmpty(adTitle))) {
            dest.writeString(adTitle);
        }
        if (flag(dest, !TextUtils.isEmpty(adWords))) {
            dest.writeString(adWords);
        }
        if (flag(dest, !TextUtils.isEmpty(targetUrl))) {
            dest.writeString(targetUrl);
        }
        if (flag(dest, !TextUtils.isEmpty(pictureUrl))) {
            dest.writeString(pictureUrl);
        }
        if (flag(dest, !TextUtils.isEmpty(pictureUrlSquare))) {
            dest.writeString(pictureUrlSquare);
        }
        if (flag(dest, !TextUtils.isEmpty(appId))) {
            dest.writeString(appId);
        }
        if (flag(dest, !TextUtils.isEmpty(appName))) {
            dest.writeString(appName);
        }
        if (flag(dest, !TextUtils.isEmpty(appPackageName))) {
            dest.writeString(appPackageName);
        }
        if (flag(dest, !TextUtils.isEmpty(appDescription))) {
            dest.writeString(appDescription);
        }
        if (flag(dest, !TextUtils.isEmpty(appSize))) {
            dest.writeString(appSize);
        }
        if (flag(dest, !TextUtils.isEmpty(appVersion))) {
            dest.writeString(appVersion);
        }
        if (flag(dest, !TextUtils.isEmpty(appDownloadUrl))) {
            dest.writeString(appDownloadUrl);
        }
        if (flag(dest, !TextUtils.isEmpty(appIconUrl))) {
            dest.writeString(appIconUrl);
        }
        if (flag(dest, !TextUtils.isEmpty(appDeveloper))) {
            dest.writeString(appDeveloper);
        }
        // From here on every value is written without a flag, starting with autoInstall.
        dest.writeInt(autoInstall);
        // writeValue tags each boxed value with its type and records null, so these nullable
        // Integer and Float fields come back null when they were null.
        dest.writeValue(pid);
        dest.writeValue(id);
        // The boolean goes out as 1 or 0, and the creator turns any non-zero int back into true.
        dest.writeInt(isCollected ? 1 : 0);
        dest.writeValue(currentPrice);
        dest.writeValue(originalPrice);
        // writeString accepts null, so these String fields need no flag.
        dest.writeString(discount);
        dest.writeValue(salesVolume);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(isShippingFree);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(detailUrl);
        dest.writeInt(readAmount);
        dest.writeInt(commentAmount);
        dest.writeInt(goodAmount);
        dest.writeInt(negativeAmount);
        dest.writeString(strategyDate);
        dest.writeString(sign);
        dest.writeString(strategyTitle);
        dest.writeString(strategySummary);
        dest.writeString(strategyIcon);
        dest.writeString(strategyUrl);
        dest.writeInt(type);
    }

    /**
     * Writes whether the next field follows, so the creator knows which ones to read back.
     */
    private static boolean flag(Parcel dest, boolean present) {
        // Returning the same boolean lets each call sit in the if that guards the matching write,
        // so the flag and the value share one test.
        dest.writeInt(present ? 1 : 0);
        return present;
    }
    
    /**
     * parseFromParcel must consume values in exactly the order written above.
     */
    public static final Parcelable.Creator<GoodsCache> CREATOR = new GoodsCacheCreator();

}
