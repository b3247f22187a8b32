/*
 * Click handler that closes the AlertDialog it was given, calling dismiss and then cancel; it only
 * stores the MenuClickListener reference.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final MenuClickListener outer;
	final AlertDialog dialog;

	DialogDismissListener(final MenuClickListener outer, final AlertDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}
}
