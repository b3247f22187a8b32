/*
 * StrategyItemClickListener calls this with the entry of a strategy row whose card was tapped.
 */
package cn.zalvovo.shopping.adapter;

import cn.zalvovo.shopping.model.GoodsCache;

public interface OnStrategyClickListener {
    void onStrategyClick(GoodsCache bean);
}
