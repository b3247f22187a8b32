/*
 * Builds one request per server action. Each method creates ApiParams with a numeric action,
 * copies its arguments into the matching fields, and hands it to a task along with the callback.
 * execute runs an AdApiTask against the ad endpoint, and executeSimple runs an ApiTask against the
 * app-center endpoint. Each call gets its own holder and task, so requests share nothing. Offsets
 * and sizes are sent as given, with no range check. Methods that take an ApiCallback wrap it in
 * ShopListCallback, which fixes the data type to a list of GoodsCache.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

import cn.zalvovo.shopping.model.Comment;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.model.StrategyItem;
import cn.zalvovo.shopping.model.UpdateInfo;
import cn.zalvovo.shopping.model.UserInfo;

public class ShopApi {
    /**
     * Shares action 3005 with loadItems and differs from it only by the uid field it sends.
     */
    public static void loadItemsForUser(Context context, int offset, int count, int userId, ResponseCallback<List<Post>> callback) {
        ApiParams request = new ApiParams(3005);
        request.offset = offset;
        request.userId = userId;
        request.size = count;
        execute(context, request, callback);
    }

    public static void loadProducts(Context context, int offset, int count, ApiCallback<GoodsCache> callback) {
        ApiParams request = new ApiParams(2003);
        request.offset = offset;
        request.size = count;
        // The wrapper's data type is List<GoodsCache>, so the reply data is parsed as a list. An
        // empty list reaches the caller as a NO_MORE_DATA error.
        execute(context, request, new ShopListCallback(callback));
    }

    public static void vote(Context context, int id, int type, ResponseCallback<Object> callback) {
        ApiParams request = new ApiParams(2005);
        request.itemId = id;
        request.type = type;
        execute(context, request, callback);
    }

    public static void postComment(Context context, int type, int id, String comment, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(3009);
        request.itemId = id;
        request.type = type;
        request.content = comment;
        execute(context, request, callback);
    }

    public static void fetchDetail(Context context, int id, ResponseCallback<StrategyItem> callback) {
        // AdApiTask logs the request and response JSON for action 3015.
        ApiParams request = new ApiParams(3015);
        request.itemId = id;
        execute(context, request, callback);
    }

    /**
     * The task gets the request for its 3015 check and the caller's own context for showing ads.
     * The holder keeps the application context for callbacks.
     */
    private static <T> void execute(Context context, ApiParams request, ResponseCallback<T> callback) {
        RequestHolder<T> holder = new RequestHolder<>(context, request, callback);
        new AdApiTask(request, context).execute(holder);
    }

    public static void fetchCurrentUser(Context context, ResponseCallback<UserInfo> callback) {
        // Sends no uid, whereas fetchUserInfoById uses the same action 1008 and adds one.
        ApiParams request = new ApiParams(1008);
        execute(context, request, callback);
    }

    public static void fetchUserInfoById(Context context, ResponseCallback<UserInfo> callback, int userId) {
        ApiParams request = new ApiParams(1008);
        request.userId = userId;
        execute(context, request, callback);
    }

    public static void searchByName(Context context, String name, int offset, int size, ApiCallback<GoodsCache> callback) {
        ApiParams request = new ApiParams(3002);
        request.name = name;
        request.offset = offset;
        request.size = size;
        // Search results come back as GoodsCache pages through the same wrapper that loadProducts
        // uses.
        execute(context, request, new ShopListCallback(callback));
    }

    public static void checkAccount(Context context, String account, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(1006);
        request.account = account;
        execute(context, request, callback);
    }

    public static void login(Context context, String account, String passwd, ResponseCallback<UserInfo> callback) {
        ApiParams request = new ApiParams(1001);
        request.account = account;
        // The account and password are put into the JSON body as given.
        request.passwd = passwd;
        execute(context, request, callback);
    }

    public static void updateProfile(Context context, String headUrl, String backgroundUrl, String nick, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(1007);
        request.headUrl = headUrl;
        request.backgroundUrl = backgroundUrl;
        request.nickName = nick;
        execute(context, request, callback);
    }

    public static void uploadPictures(Context context, String description, String[] pictureUrls, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(3010);
        request.description = description;
        // Only the URL strings are sent, with no file contents.
        request.picUrls = pictureUrls;
        execute(context, request, callback);
    }

    public static void loadComments(Context context, int articleId, int offset, int size, ResponseCallback<List<Comment>> callback) {
        // Uses action 3006 with itemId. loadItemComments sends the same fields under action 3013.
        ApiParams request = new ApiParams(3006);
        request.itemId = articleId;
        request.offset = offset;
        request.size = size;
        execute(context, request, callback);
    }

    public static void loadStrategies(Context context, int offset, int size, ApiCallback<GoodsCache> callback) {
        ApiParams request = new ApiParams(2004);
        request.offset = offset;
        request.size = size;
        execute(context, request, new ShopListCallback(callback));
    }

    public static void toggleCollect(Context context, int id, int type, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(3003);
        request.itemId = id;
        request.type = type;
        execute(context, request, callback);
    }

    public static void deleteItem(Context context, int id, ResponseCallback<Void> callback) {
        ApiParams request = new ApiParams(3007);
        request.itemId = id;
        execute(context, request, callback);
    }

    /**
     * Works like execute but with ApiTask. That means package fields instead of device fields and
     * signature, the app-center URL, no ad display and null ad slots.
     */
    private static <T> void executeSimple(Context context, ApiParams request, ResponseCallback<T> callback) {
        RequestHolder<T> holder = new RequestHolder<>(context, request, callback);
        new ApiTask().execute(holder);
    }

    public static void loadBanners(Context context, ResponseCallback<List<GoodsCache>> callback) {
        ApiParams request = new ApiParams(2002);
        execute(context, request, callback);
    }

    public static void getConfig(Context context, String key, ResponseCallback<String> callback) {
        ApiParams request = new ApiParams(1004);
        request.key = key;
        // Runs through ApiTask, so the value comes from the app-center endpoint and the callback's
        // data type is String.
        executeSimple(context, request, callback);
    }

    public static void register(Context context, String account, String passwd, ResponseCallback<UserInfo> callback) {
        ApiParams request = new ApiParams(1002);
        request.account = account;
        request.passwd = passwd;
        // Action 1002 here goes through execute. checkUpdate sends the same number through
        // executeSimple to the other endpoint.
        execute(context, request, callback);
    }

    public static void loadItemComments(Context context, int articleId, int offset, int size, ResponseCallback<List<Comment>> callback) {
        ApiParams request = new ApiParams(3013);
        request.itemId = articleId;
        request.offset = offset;
        request.size = size;
        execute(context, request, callback);
    }

    /**
     * This is the raw list form of action 3004. ShopApiFacade.getCollectionList sends the same
     * request through ShopListCallback.
     */
    public static void loadCollections(Context context, int offset, int size, ResponseCallback<List<GoodsCache>> callback) {
        ApiParams request = new ApiParams(3004);
        request.offset = offset;
        request.size = size;
        execute(context, request, callback);
    }

    public static void fetchFeatured(Context context, ResponseCallback<GoodsCache> callback) {
        ApiParams request = new ApiParams(3011);
        execute(context, request, callback);
    }

    public static void submitFeedback(Context context, String content, String contact, ResponseCallback<Comment> callback) {
        ApiParams request = new ApiParams(1003);
        request.contact = contact;
        request.content = content;
        execute(context, request, callback);
    }

    public static void loadItems(Context context, int offset, int size, ResponseCallback<List<Post>> callback) {
        ApiParams request = new ApiParams(3005);
        request.offset = offset;
        request.size = size;
        execute(context, request, callback);
    }

    public static void loadTags(Context context, ResponseCallback<List<String>> callback) {
        // Tags arrive as a plain list of strings parsed from data.
        ApiParams request = new ApiParams(3012);
        execute(context, request, callback);
    }

    public static void loadMyPosts(Context context, int offset, int size, ResponseCallback<List<Post>> callback) {
        // Action 3008 carries no user id, only paging fields.
        ApiParams request = new ApiParams(3008);
        request.offset = offset;
        request.size = size;
        execute(context, request, callback);
    }

    public static void checkUpdate(Context context, ResponseCallback<UpdateInfo> callback) {
        // Sends no fields beyond the action and the package info that ApiTask adds.
        ApiParams request = new ApiParams(1002);
        executeSimple(context, request, callback);
    }
}
