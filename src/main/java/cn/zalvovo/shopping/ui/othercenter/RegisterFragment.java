package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastHelper;

/**
 * Creates an account with the same checks as the login form, then goes back to the login screen.
 */
public class RegisterFragment extends SlicedExitFragment implements View.OnClickListener {

	private View rootView;

	@Override
	public void onClick(View v) {
		String account = ((EditText) rootView.findViewById(R.id.et_register_account))
				.getText().toString().trim();
		// The password is trimmed too, so spaces at its ends are neither counted nor sent.
		String password = ((EditText) rootView.findViewById(R.id.et_register_passwd))
				.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastHelper.show(R.string.account_empty);
		} else if (password.length() < 6) {
			ToastHelper.show(R.string.password_noenough);
		} else {
			ShopApi.register(getActivity(), account, password, new ResponseCallback<UserInfo>() {
				@Override
				public void onSuccess(Context context, UserInfo data, AdSlots adSlots) {
					ToastHelper.show(R.string.register_success);
					// Only success leaves the screen. A failure keeps the typed values for another
					// try.
					goBack();
				}

				@Override
				public void onFailure(Context context, ResultCode errorCode, AdSlots adSlots) {
					ToastHelper.show(errorCode.message);
				}

				// No progress is shown, so there is nothing to hide.
				@Override
				public void onComplete(Context context, ResultCode errorCode, AdSlots adSlots) {
				}
			});
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.register);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_user_register, null);
		rootView.findViewById(R.id.btn_register).setOnClickListener(this);
		return rootView;
	}
}
