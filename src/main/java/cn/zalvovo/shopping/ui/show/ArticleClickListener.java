package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

/**
 * Opens PublishShowFragment in the article mode.
 */
class ArticleClickListener implements View.OnClickListener
{
    final TopicFragment fragment;

    ArticleClickListener( TopicFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        // Its value tells PublishShowFragment which flow it was opened from.
        bundle.putString("PublishShowFragment", "MyArticleFragment");
        fragment.startFragment(new PublishShowFragment(), bundle, PublishShowFragment.class.getName(), "PublishShowFragment");
    }
}
