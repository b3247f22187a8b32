/*
 * Click handler for the cancel button of PhotoPickerPopup: it only dismisses the popup, with no
 * camera or gallery request made.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final PhotoPickerPopup popup;
	final PersonalCenterFragment fragment;
	
	CancelClickListener(final PhotoPickerPopup popup, final PersonalCenterFragment fragment) {
		this.popup = popup;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
