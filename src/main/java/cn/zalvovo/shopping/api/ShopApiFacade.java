/*
 * Instance-method front for ShopApi that ApiManager hands out as a cached service. Apart from
 * getCollectionList, each method forwards its arguments unchanged to the ShopApi method of the
 * same name. Callers choose between the raw ResponseCallback forms and the ApiCallback forms, and
 * the latter pass through ShopListCallback and AdLauncher.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

import cn.zalvovo.shopping.model.Comment;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.model.StrategyItem;

public class ShopApiFacade extends BaseApi {
    public void loadItemComments(Context context, int articleId, int offset, int size, ResponseCallback<List<Comment>> callback) {
        ShopApi.loadItemComments(context, articleId, offset, size, callback);
    }

    public void searchByName(Context context, String name, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.searchByName(context, name, offset, size, callback);
    }

    public void loadProducts(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.loadProducts(context, offset, size, callback);
    }

    public void vote(Context context, int id, int type, ResponseCallback<Object> callback) {
        ShopApi.vote(context, id, type, callback);
    }

    public void fetchDetail(Context context, int id, ResponseCallback<StrategyItem> callback) {
        ShopApi.fetchDetail(context, id, callback);
    }

    public void loadBanners(Context context, ResponseCallback<List<GoodsCache>> callback) {
        ShopApi.loadBanners(context, callback);
    }

    public void loadStrategies(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.loadStrategies(context, offset, size, callback);
    }

    public void toggleCollect(Context context, int id, int type, ResponseCallback<Void> callback) {
        ShopApi.toggleCollect(context, id, type, callback);
    }

    public void loadTags(Context context, ResponseCallback<List<String>> callback) {
        ShopApi.loadTags(context, callback);
    }

    public void loadCollections(Context context, int offset, int size, ResponseCallback<List<GoodsCache>> callback) {
        ShopApi.loadCollections(context, offset, size, callback);
    }

    public void getCollectionList(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        // Sends the same action 3004 request as loadCollections, but wrapped in ShopListCallback.
        // A non-empty list goes to AdLauncher.loadAdList with the reply's ad slots, while an empty
        // or missing list reaches the ApiCallback as a NO_MORE_DATA error followed by onFinish.
        // The wrapper's List<GoodsCache> type matches the signature of loadCollections, so no cast
        // is needed.
        ShopApi.loadCollections(context, offset, size, new ShopListCallback(callback));
    }

    public void fetchFeatured(Context context, ResponseCallback<GoodsCache> callback) {
        ShopApi.fetchFeatured(context, callback);
    }
}
