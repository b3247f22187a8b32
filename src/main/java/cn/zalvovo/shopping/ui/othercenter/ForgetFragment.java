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
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastHelper;

/**
 * Password recovery: asks the server whether the account exists and tells the user what follows.
 */
public class ForgetFragment extends SlicedExitFragment implements View.OnClickListener {

	private View rootView;

	@Override
	public void onClick(View v) {
		// The account is trimmed, so one made only of spaces counts as empty and sends no request.
		String account = ((EditText) rootView.findViewById(R.id.et_forget_account))
				.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastHelper.show(R.string.account_empty);
			return;
		}
		ShopApi.checkAccount(getActivity(), account, new ResponseCallback<Void>() {
			@Override
			public void onSuccess(Context context, Void data, AdSlots adSlots) {
				ToastHelper.show(R.string.forget_account_found);
			}

			@Override
			public void onFailure(Context context, ResultCode errorCode, AdSlots adSlots) {
				// Only a network error shows its own message. Every other failure is reported as
				// an unknown account.
				if (errorCode == ResultCode.NET_ERROR)
					ToastHelper.show(errorCode.message);
				else
					ToastHelper.show(R.string.forget_account_unknown);
			}

			// Nothing to reset, because the form sets no busy state or progress.
			@Override
			public void onComplete(Context context, ResultCode errorCode, AdSlots adSlots) {
			}
		});
	}

	@Override
	protected String getTitle() {
		return getString(R.string.forget_password);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// The view is kept so onClick can read the account field from it.
		rootView = inflater.inflate(R.layout.fragment_user_forget, null);
		rootView.findViewById(R.id.btn_forget).setOnClickListener(this);
		return rootView;
	}
}
