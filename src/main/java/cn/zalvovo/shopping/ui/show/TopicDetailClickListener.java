/*
 * Drives the actions on TopicDetailPageFragment and shares that page's single dialog field with
 * DeleteClickListener and both callbacks. The bottom bar gives way to the comment input. The
 * delete icon opens a confirmation whose buttons go to deleteClickListener. Send shows a progress
 * dialog, then posts the typed text.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.util.DialogUtils;

import com.zazaj.travel.sanya.R;

/**
 * Handles the bottom bar, delete and send-comment buttons of TopicDetailPageFragment by view id.
 */
class TopicDetailClickListener implements View.OnClickListener
{
    final TopicDetailPageFragment detailFragment;

    TopicDetailClickListener( TopicDetailPageFragment detailFragment )
    {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick( View view )
    {
        switch ( view.getId() )
        {
            case R.id.ll_bottom_btn:
                detailFragment.bottomBar.setVisibility( View.GONE );
                detailFragment.commentLayout.setVisibility( View.VISIBLE );
                break;
            case R.id.iv_delete_show:
                // The page keeps only one dialog reference, so any open dialog is closed before
                // the field is overwritten.
                if ( detailFragment.dialog != null && detailFragment.dialog.isShowing() )
                {
                    detailFragment.dialog.dismiss();
                }
                detailFragment.dialog = DialogUtils.createDialog(
                        detailFragment.getActivity(), null,
                        "确定要删除此晒晒？", "点错了", "删定了", detailFragment.deleteClickListener
                );
                detailFragment.dialog.show();
                break;
            case R.id.btn_comment:
                String comment = detailFragment.commentEdit.getText().toString();
                detailFragment.dialog = DialogUtils.createProgressDialog( detailFragment.getActivity(), "正在提交评论..." );
                detailFragment.dialog.show();
                // CommentCommitCallback closes this progress dialog and clears the text once the
                // request ends.
                ApiManager.getContentApi().postContent(
                        detailFragment.getActivity(), 2, detailFragment.showBean.id, comment,
                        new CommentCommitCallback( this )
                );
                break;
        }
    }
}
