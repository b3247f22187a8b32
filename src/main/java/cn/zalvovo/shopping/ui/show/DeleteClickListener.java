/*
 * Handles a button of the delete confirmation that TopicDetailClickListener builds. It closes that
 * dialog first. Only for the button tagged 2, it shows a progress dialog in its place and asks the
 * account API to delete the shown topic, with DeleteCallback finishing the work.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.util.DialogUtils;

class DeleteClickListener implements View.OnClickListener
{
    final TopicDetailPageFragment detailFragment;

    DeleteClickListener( TopicDetailPageFragment detailFragment )
    {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick( View v )
    {
        if ( detailFragment.dialog != null && detailFragment.dialog.isShowing() )
        {
            detailFragment.dialog.dismiss();
        }

        // 按钮的 tag 为 2 时开始删除
        switch ( ( Integer ) v.getTag() )
        {
            case 2:
                detailFragment.dialog = DialogUtils.createProgressDialog( detailFragment.getActivity(), "晒晒删除中" );
                detailFragment.dialog.setCancelable( true );
                detailFragment.dialog.show();
                // DeleteCallback keeps this listener so it can reach the page's dialog and
                // activity later.
                ApiManager.getAccountApi().deleteTopic(
                        detailFragment.getActivity(), detailFragment.showBean.id,
                        new DeleteCallback( this )
                );
                break;
        }
    }
}
