/*
 * Opens AtlasFragment on a tapped picture from TopicDetailFragment, passing its Post as
 * bundle_show_bean.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.lib.internal.m;

// 显示大图
class ShowItemClickListener implements m
{
    final TopicDetailFragment detailFragment;

    ShowItemClickListener( TopicDetailFragment detailFragment )
    {
        this.detailFragment = detailFragment;
    }

    @Override
    public void a( PLA_AdapterView<?> parent, View view, int position, long id )
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", detailFragment.item );
        // The long item id is narrowed to int and sent as the picture index the atlas starts from.
        bundle.putInt( "position", ( int ) id );
        detailFragment.startFragment( new AtlasFragment(), bundle );
    }
}
