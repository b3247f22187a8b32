/*
 * Click handler for the gallery button of PhotoPickerPopup: it asks the popup's fragment to open
 * the photo picker with the stored type, then closes the popup.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	
	final PhotoPickerPopup popup;
	final PersonalCenterFragment fragment;
	final int type;
	
	PhotoClickListener(final PhotoPickerPopup popup, final PersonalCenterFragment fragment, final int type) {
		this.popup = popup;
		this.fragment = fragment;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		popup.fragment.openPhoto(type);
		popup.dismiss();
	}
}
