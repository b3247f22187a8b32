/*
 * Click handler for the user menu. For a view tagged 2, it shows a progress dialog, reads the
 * current sign, clears the image cache and starts logout with that sign.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.View;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.util.DialogUtils;
import cn.zalvovo.shopping.util.ImageHelper;

class LogoutClickListener implements View.OnClickListener {

	final PersonalCenterFragment fragment;

	LogoutClickListener(final PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();

		// The tag is unboxed, so it must be a non-null Integer; any value other than 2 only closes
		// the previous dialog.
		switch ((Integer) v.getTag()) {
		case 2:
			fragment.progressDialog = DialogUtils.createProgressDialog(fragment.getActivity(),
					"正在注销...");
			fragment.progressDialog.show();
			String sign = ApiManager.getSignatureApi().getSign(v.getContext());
			ImageHelper.clearImageCache();
			fragment.logout(sign, v.getContext());
			break;
		}
	}
}
