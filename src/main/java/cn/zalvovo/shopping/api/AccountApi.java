package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

import cn.zalvovo.shopping.model.Post;

/**
 * A thin account facade: every call passes its arguments unchanged to ShopApi.
 */
public class AccountApi extends BaseApi {
    /**
     * offset and size select one page of posts for the callback.
     */
    public void getTopics(Context context, int offset, int size, ResponseCallback<List<Post>> callback) {
        ShopApi.loadItems(context, offset, size, callback);
    }

    public void getUserArticles(Context context, int offset, int size, int userId, ResponseCallback<List<Post>> callback) {
        ShopApi.loadItemsForUser(context, offset, size, userId, callback);
    }

    public void loadMyArticles(Context context, int offset, int size, ResponseCallback<List<Post>> callback) {
        ShopApi.loadMyPosts(context, offset, size, callback);
    }

    public void deleteTopic(Context context, int id, ResponseCallback<Void> callback) {
        ShopApi.deleteItem(context, id, callback);
    }
}
