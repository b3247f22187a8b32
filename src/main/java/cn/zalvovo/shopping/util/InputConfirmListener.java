/*
 * Click handler that passes the EditText's text to the InputCallback first, then hides the soft
 * keyboard and dismisses the shared DialogUtils dialog if it is showing.
 */
package cn.zalvovo.shopping.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

final class InputConfirmListener implements View.OnClickListener {

    final EditText editText;
    final InputCallback callback;
    final Context context;

    InputConfirmListener(InputCallback callback, EditText editText, Context context) {
        this.callback = callback;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        callback.onInput(editText.getText().toString());
        DisplayUtils.hideKeyboard(context, editText.getWindowToken());
        if (DialogUtils.dialog.isShowing()) {
            DialogUtils.dialog.dismiss();
        }
    }
}
