/*
 * StrategyAdapter.toggleCollect calls this in place of the collect request, but only when a
 * listener is set.
 */
package cn.zalvovo.shopping.adapter;

/**
 * 当点击收藏时候，未登录执行此接口
 */
public interface OnLoginRequiredListener {
    public void onLoginRequired();
}
