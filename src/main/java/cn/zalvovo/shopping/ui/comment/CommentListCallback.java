package cn.zalvovo.shopping.ui.comment;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.Comment;

import java.util.List;

/**
 * Applies a page of comments to CommentsFragment, replacing on refresh and appending on paging.
 */
class CommentListCallback extends ResponseCallback<List<Comment>> {

    final CommentsFragment fragment;
    final boolean isRefresh;

    CommentListCallback(CommentsFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFailure(Context context, ResultCode resultCode, AdSlots adSlots) {
        // An empty list shows the message in place of the comments; otherwise they stay.
        if (fragment.adapter.getCount() == 0) {
            fragment.showError(resultCode.message);
        } else {
            org.aurora.library.views.a.a(resultCode.message);
        }
    }

    @Override
    public void onSuccess(Context context, List<Comment> comments, AdSlots adSlots) {
        // A null or empty page counts as no more data. That shows the message in place of the
        // list, or a toast if comments are already listed.
        if (comments != null && comments.size() > 0) {
            fragment.hideLoading();
            // An empty adapter also takes setComments, so a first page that arrives as load-more
            // replaces the list instead of appending to it.
            if (isRefresh || fragment.adapter.getCount() == 0) {
                fragment.adapter.setComments(comments);
            } else {
                fragment.adapter.appendComments(comments);
            }
        } else {
            onFailure(context, ResultCode.NO_MORE_DATA, adSlots);
        }
        // A full page of 12 allows loading more.
        fragment.listView.setPullLoadEnable(comments != null && comments.size() >= 12);
    }

    /**
     * Runs after either outcome, so both indicators stop whichever one started the request.
     */
    @Override
    public void onComplete(Context context, ResultCode resultCode, AdSlots adSlots) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
