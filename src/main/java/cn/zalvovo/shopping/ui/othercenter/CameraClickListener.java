/*
 * Click handler for the camera button of PhotoPickerPopup: it asks the popup's fragment to open
 * the camera with the stored type, then closes the popup.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

	final PhotoPickerPopup popup;
	final PersonalCenterFragment fragment;
	final int type;

	CameraClickListener(final PhotoPickerPopup popup, final PersonalCenterFragment fragment, final int type) {
		this.popup = popup;
		this.fragment = fragment;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		popup.fragment.openCamera(type); 
		popup.dismiss();
	}
}
