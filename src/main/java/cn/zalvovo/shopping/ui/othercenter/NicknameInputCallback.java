/*
 * Sends the nickname dialog's text to the personal center fragment's updateUserInfo, reached
 * through the menu listener.
 */
package cn.zalvovo.shopping.ui.othercenter;

import cn.zalvovo.shopping.util.InputCallback;

class NicknameInputCallback implements InputCallback {
	final MenuClickListener owner;

	NicknameInputCallback(MenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onInput(String inText) {
		owner.owner.updateUserInfo("", "", inText,
				1);
	}
}
