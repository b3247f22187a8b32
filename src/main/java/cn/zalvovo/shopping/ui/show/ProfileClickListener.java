/*
 * Opens OtherUserCenterFragment from TopicDetailFragment, with the shown Post under
 * bundle_show_bean.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.othercenter.OtherUserCenterFragment;

class ProfileClickListener implements View.OnClickListener
{
    final TopicDetailFragment detailFragment;

    ProfileClickListener( TopicDetailFragment detailFragment )
    {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick( View v )
    {
        // 不是当前用户发的晒晒时，打开发布者的个人中心
        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", detailFragment.item );
        // Comparing the signed-in user id with the Post's uid makes a tap on one's own topic do
        // nothing. The bundle is built either way but is only used when the ids differ.
        if ( ApiManager.getSignatureApi().getUserId( detailFragment.getActivity() ) != detailFragment.item.uid )
        {
            detailFragment.startFragment( new OtherUserCenterFragment(), bundle );
        }
    }
}
