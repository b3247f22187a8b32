/*
 * Handles buttons of the settings update dialog. Every click first dismisses the dialog if one
 * exists, and a button tagged 2 then opens fragment.updateUrl with an ACTION_VIEW intent.
 */
package cn.zalvovo.shopping.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.updateDialog != null) {
            fragment.updateDialog.dismiss();
        }

        // Each button's tag must be an Integer, because a null tag throws on unboxing. Any value
        // other than 2 only leaves the dialog dismissed.
        int position = (Integer) v.getTag();
        switch (position) {
            case 2:
                // update
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(fragment.updateUrl));
                fragment.startActivity(intent);
                break;
        }
    }
}
