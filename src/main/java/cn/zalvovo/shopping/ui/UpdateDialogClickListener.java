/*
 * Handles both update-dialog buttons for MainActivity, and every click first dismisses the dialog.
 * Tag 1 finishes the activity under a forced update and otherwise calls onUpdateSkipped. Tag 2
 * opens updateUrl with ACTION_VIEW and, unless the update is forced, also calls onUpdateSkipped so
 * the activity carries on.
 */
package cn.zalvovo.shopping.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    UpdateDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.updateDialog != null) {
            activity.updateDialog.dismiss();
        }

        // A null tag throws on unboxing, and tags other than 1 and 2 only dismiss the dialog.
        int position = (Integer) v.getTag();
        switch (position) {
            case 1:
                // dismiss
                if (activity.forceUpdate) {
                    activity.finish();
                } else {
                    activity.onUpdateSkipped();
                }
                break;
            case 2:
                // update
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.updateUrl));
                activity.startActivity(intent);
                // Under a forced update the activity does not continue after launching the viewer,
                // because onUpdateSkipped is not called.
                if (!activity.forceUpdate) {
                    activity.onUpdateSkipped();
                }
                break;
        }
    }

}
