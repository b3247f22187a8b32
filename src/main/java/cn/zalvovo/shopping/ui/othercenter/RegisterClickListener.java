/*
 * Click handler on the login screen that opens a new RegisterFragment through the login fragment,
 * with no arguments.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final LoginFragment fragment;
	
	RegisterClickListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startFragment(new RegisterFragment(), null);
	}
}
