package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

import cn.zalvovo.shopping.model.Comment;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.model.StrategyItem;

public class ShopApiFacade extends BaseApi {
    public void loadFavorites(Context context, int articleId, int offset, int size, ResponseCallback<List<Comment>> callback) {
        ShopApi.loadFavorites(context, articleId, offset, size, callback);
    }

    public void searchByName(Context context, String name, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.searchByName(context, name, offset, size, callback);
    }

    public void loadProducts(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.loadProducts(context, offset, size, callback);
    }

    public void removeById(Context context, int id, int type, ResponseCallback<Object> callback) {
        ShopApi.removeById(context, id, type, callback);
    }

    public void fetchDetail(Context context, int id, ResponseCallback<StrategyItem> callback) {
        ShopApi.fetchDetail(context, id, callback);
    }

    public void loadCategories(Context context, ResponseCallback<List<GoodsCache>> callback) {
        ShopApi.loadCategories(context, callback);
    }

    public void loadBanners(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.loadBanners(context, offset, size, callback);
    }

    public void updateStatus(Context context, int id, int type, ResponseCallback<Void> callback) {
        ShopApi.updateStatus(context, id, type, callback);
    }

    public void loadTags(Context context, ResponseCallback<List<String>> callback) {
        ShopApi.loadTags(context, callback);
    }

    public void loadRecommended(Context context, int offset, int size, ResponseCallback<List<GoodsCache>> callback) {
        ShopApi.loadRecommended(context, offset, size, callback);
    }

    public void getCollectionList(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ShopApi.loadRecommended(context, offset, size, new ShopListCallback(callback));
    }

    public void fetchFeatured(Context context, ResponseCallback<GoodsCache> callback) {
        ShopApi.fetchFeatured(context, callback);
    }
}
