/*
 * Click handler on the login screen that opens a new ForgetFragment through the login fragment,
 * passing no arguments.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class ForgetClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ForgetClickListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startFragment(new ForgetFragment(), null);
	}
}
