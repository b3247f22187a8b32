/*
 * Opens AtlasFragment for a tapped picture in OtherTopicDetailFragment, passing the whole Post and
 * the picture's index.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.lib.internal.m;

// 显示大图
class OtherTopicItemClickListener implements m
{
    final OtherTopicDetailFragment fragment;

    OtherTopicItemClickListener( OtherTopicDetailFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void a( PLA_AdapterView<?> parent, View view, int position, long id )
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", fragment.showBean );
        // OtherPicAdapter's id equals the position, so id 3 makes the atlas start at the fourth
        // picture.
        bundle.putInt( "position", ( int ) id );
        fragment.startFragment( new AtlasFragment(), bundle );
    }
}
