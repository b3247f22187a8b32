/*
 * Service obtained from ApiManager that forwards comment posting and feedback to ShopApi. The
 * article id becomes ShopApi's item id, and the contact is passed unchanged.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import cn.zalvovo.shopping.model.Comment;

public class ContentApi extends BaseApi {
    public void postContent(Context context, int type, int articleId, String content, ResponseCallback<Void> callback) {
        ShopApi.postComment(context, type, articleId, content, callback);
    }

    public void submitFeedback(Context context, String content, String contact, ResponseCallback<Comment> callback) {
        ShopApi.submitFeedback(context, content, contact, callback);
    }
}
