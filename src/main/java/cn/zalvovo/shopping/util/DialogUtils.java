package cn.zalvovo.shopping.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialogs built in code. Two-button dialogs tag their buttons with the Integers 1 (left) and 2
 * (right), which the click listeners switch on.
 */
public class DialogUtils {

    /** The last input dialog, read by its listeners. */
    static Dialog dialog;

    /**
     * The latest upload dialog; updateUploadProgress writes to it and does nothing until one has
     * been created.
     */
    private static ProgressDialog uploadDialog;

    public static Dialog createDialog(Context context, String title, String message,
                                      String leftText, String rightText, View.OnClickListener listener) {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // the views take the dialog's own theme, so their text reads on its background
        context = d.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding of 16dp, for example 32 px at density 2.0.
        int pad = DisplayUtils.dip2px(context, 16);
        content.setPadding(pad, pad, pad, pad);
        // A null title adds no title view, leaving only the message and the buttons.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 splits the row evenly between the buttons; -2 is WRAP_CONTENT for
        // the height.
        buttons.addView(createButton(context, leftText, 1, listener), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(createButton(context, rightText, 2, listener), new LinearLayout.LayoutParams(0, -2, 1));
        content.addView(buttons);
        d.setContentView(content);
        return d;
    }

    private static Button createButton(Context context, String text, int tag, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(listener);
        return button;
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog d = new ProgressDialog(context);
        d.setMessage(message);
        // Not cancelable, so back does not dismiss it and the caller has to dismiss it.
        d.setCancelable(false);
        return d;
    }

    /**
     * Same dialog as createProgressDialog.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        return createProgressDialog(context, message);
    }

    public static ProgressDialog createUploadProgressDialog(Context context, String message, int progress) {
        uploadDialog = new ProgressDialog(context);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMessage(message);
        // Max is 100, so progress is a percentage from 0 to 100.
        uploadDialog.setMax(100);
        uploadDialog.setProgress(progress);
        uploadDialog.setCancelable(false);
        return uploadDialog;
    }

    public static void updateUploadProgress(int percent, int photoIndex) {
        if (uploadDialog != null) {
            // The message is rebuilt on every update with the photo index, counted from 1.
            uploadDialog.setMessage("正在发表第" + photoIndex + "张图片");
            uploadDialog.setProgress(percent);
        }
    }

    /**
     * An edit box with cancel and confirm; confirm hands the text to the callback.
     */
    public static Dialog showInputDialog(Context context, InputCallback callback) {
        // Stored in the static field before it is shown; a second call overwrites it, so the
        // listeners reach only the newest dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(context);
        content.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new KeyboardDismissListener(context, editText));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new InputConfirmListener(callback, editText, context));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        content.addView(buttons);
        dialog.setContentView(content);
        // Already shown on return, unlike createDialog, whose caller has to show it.
        dialog.show();
        return dialog;
    }
}
