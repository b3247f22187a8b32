package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.shopping.ui.AbstractFragment;

/**
 * Opens PublishFragment from my topics ("MyArticleFragment") or from the topic feed ("TopicFragment").
 */
class ArticleClickListener implements View.OnClickListener
{
    final AbstractFragment fragment;

    ArticleClickListener( AbstractFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        // Its value tells PublishFragment which flow it was opened from.
        bundle.putString("PublishShowFragment", fragment instanceof TopicFragment ? "MyArticleFragment" : "TopicFragment");
        fragment.startFragment(new PublishFragment(), bundle, PublishFragment.class.getName(), "PublishShowFragment");
    }
}
