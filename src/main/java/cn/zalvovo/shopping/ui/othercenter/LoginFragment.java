/*
 * Login screen: it checks the typed account and password, then signs in through the signature API
 * with a SignInCallback. A sync step run by SyncTask follows sign-in. It runs either through
 * AsyncWorker.execute (executeLogin) or directly on the current thread with a given list
 * (executeLoginAndSync). LoginCallback then leads to loadUserData, which fetches up to 30
 * collection items. Once set, the loggingIn flag stops a second submit, and the progress view
 * shown on submit is hidden through hideProgress.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvovo.shopping.TaskCallback;
import cn.zalvovo.shopping.TaskParams;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.SettingFragment;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastHelper;

import java.util.List;

public class LoginFragment extends SlicedExitFragment {

	private View rootView;
	private EditText accountInput;
	boolean loggingIn = false;

	final void submitLogin() {
		// Both inputs are trimmed, so an account of only spaces counts as empty and shows the
		// empty-account toast.
		String account = accountInput.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastHelper.show(R.string.account_empty);
		} else {
			String password = ((EditText) rootView
					.findViewById(R.id.et_login_passwd)).getText().toString().trim();
			// A password under 6 characters after trimming is rejected; for example, "12345" (5
			// characters) shows the too-short toast. The loggingIn check runs only after both
			// inputs pass.
			if (password.length() < 6) {
				ToastHelper.show(R.string.password_noenough);
			} else if (loggingIn) {
				ToastHelper.show(R.string.logining);
			} else {
				showProgress();
				// Set before the request goes out, so a second tap while it is pending hits the
				// logging-in toast instead of sending again.
				loggingIn = true;
				ApiManager.getSignatureApi().login(getActivity(), account,
						password, new SignInCallback(this));
			}
		}
	}

	private void showProgress() {
		rootView.findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
	}

	final void refreshSettings() {
		// getActivity() is dereferenced here, so this must run while the fragment is attached; a
		// missing SettingFragment is simply skipped.
		SettingFragment fr = (SettingFragment) getActivity()
				.getSupportFragmentManager().findFragmentByTag(
						"SettingFragment");
		if (fr != null)
			fr.reload();
	}

	private <T> void executeLogin(Context context, String account,
			TaskCallback<T> callback) {
		TaskParams<T> tasks = new TaskParams<T>(context, callback);
		// execute goes through the AsyncWorker path, where SyncTask's doInBackground runs runSync
		// and onPostExecute delivers the success, failure and complete callbacks.
		new SyncTask(this, account).execute(tasks);
	}

	private <T> void executeLoginAndSync(Context context, String account,
			List<GoodsCache> praiseList, TaskCallback<T> callback) {
		TaskParams<T> tasks = new TaskParams<T>(context, callback);
		// run does the sync and its callbacks right away on this thread. Because praiseList is
		// given, SyncTask uses it instead of fetching the list for the account.
		new SyncTask(this, praiseList, account).run(tasks);
	}

	private void initViews(final View rootView) {
		accountInput = (EditText) rootView.findViewById(R.id.et_login_account);
		Button loginBtn = (Button) rootView.findViewById(R.id.btn_login);
		accountInput.setText(ApiManager.getSignatureApi().getSavedAccount(getActivity()));
		loginBtn.setOnClickListener(new LoginClickListener(this));
		rootView.findViewById(R.id.tv_register).setOnClickListener(
				new RegisterClickListener(this));
		rootView.findViewById(R.id.tv_forget).setOnClickListener(
				new ForgetClickListener(this));
	}

	void loginAccount(String account, Context context) {
		// Starts the sync for account with a LoginCallback, whose onComplete then calls
		// loadUserData with the same account.
		executeLogin(getActivity(), account, new LoginCallback(this, account));
	}

	void loginAndSync(String account, List<GoodsCache> praiseList,
			Context context) {
		executeLoginAndSync(getActivity(), account, praiseList,
				new LoginSyncCallback(this));
	}

	final void loadUserData(Context context, String account) {
		// Requests the first 30 collection items (skip 0) for the signed-in user; UserDataCallback
		// receives them along with the account.
		ApiManager.getShopApi().getCollectionList(getActivity(), 0, 30,
				new UserDataCallback(this, account));
	}

	protected void hideProgress() {
		rootView.findViewById(R.id.login_progress).setVisibility(View.INVISIBLE);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.login);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once and kept in rootView, so a later
		// createContentView returns the same view with its typed input intact.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_user_login, null);
			initViews(rootView);
		}
		return rootView;
	}

}
