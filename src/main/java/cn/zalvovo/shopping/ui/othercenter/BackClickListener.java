/*
 * Forwards a click on the owning fragment's back button to its goBack method.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final OtherUserCenterFragment owner;

	BackClickListener(OtherUserCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.goBack();
	}
}
