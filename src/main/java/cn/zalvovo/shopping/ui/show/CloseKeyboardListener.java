/*
 * Click handler for the publish screen: it hides the soft keyboard bound to the fragment's input
 * view and then navigates back from the fragment.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.util.DisplayUtils;

class CloseKeyboardListener implements View.OnClickListener {

	final PublishFragment parent;

	CloseKeyboardListener(PublishFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		DisplayUtils.hideSoftInput(parent.getActivity(), parent.inputView
						.getWindowToken());
		parent.goBack();
	}
}
