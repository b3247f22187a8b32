/*
 * Click handler for the login button that hands off to LoginFragment.submitLogin, where the input
 * checks happen.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	
	final LoginFragment fragment;
	
	LoginClickListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.submitLogin();
	}
}
