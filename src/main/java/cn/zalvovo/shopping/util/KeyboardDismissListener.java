/*
 * Click handler that hides the soft keyboard for the EditText and dismisses the shared DialogUtils
 * dialog if showing, without reading the entered text.
 */
package cn.zalvovo.shopping.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

final class KeyboardDismissListener implements View.OnClickListener {

    final EditText editText;
    final Context context;

    KeyboardDismissListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        DisplayUtils.hideKeyboard(context, editText.getWindowToken());
        if (DialogUtils.dialog.isShowing()) {
            DialogUtils.dialog.dismiss();
        }
    }
}
