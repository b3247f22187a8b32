/*
 * Dispatches clicks from the personal center's header and overflow menu by view id: opening the
 * menu, editing the nickname, confirming logout, changing the background image, picking a head
 * photo and going back. The nickname and logout entries dismiss the menu first and store their
 * dialog in owner.progressDialog, which both share.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.zalvovo.shopping.util.DialogUtils;

import com.zazaj.travel.sanya.R;

/**
 * 右上角菜单点击
 */
class MenuClickListener implements View.OnClickListener {
	final PersonalCenterFragment owner;

	MenuClickListener(PersonalCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.overflow_tag:
			owner.overflowMenu.showAsDropDown(owner.rootView
					.findViewById(R.id.overflow_tag));
			break;

		case R.id.btn_edit_nickname:
			owner.overflowMenu.dismiss();
			owner.progressDialog = DialogUtils.showInputDialog(
					owner.getActivity(),
					new NicknameInputCallback(this));
			break;
		case R.id.btn_logout:
			owner.overflowMenu.dismiss();
			// Any dialog still showing is closed first, since owner.progressDialog is overwritten next.
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			owner.progressDialog = DialogUtils.createDialog(owner.getActivity(), null,
					"确定要注销当前用户？", "点错了", "继续", owner.logoutClickListener);
			owner.progressDialog.show();
			break;
		case R.id.rl_login:
			// The dialog is built before its buttons get listeners, because both listeners receive
			// this dialog instance to act on.
			AlertDialog dialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
			View contentView = LayoutInflater.from(owner.getActivity()).inflate(
					R.layout.updatebackgroudimagedialog, null);
			Button yes = (Button) contentView.findViewById(R.id.btn_yes);
			Button no = (Button) contentView.findViewById(R.id.btn_no);
			// 设置模板的参数
			builder.setView(contentView).setCancelable(true);
			dialog = builder.create();
			yes.setOnClickListener(new DialogButtonListener(this, dialog));
			no.setOnClickListener(new DialogDismissListener(this, dialog));
			dialog.show();
			break;
		case R.id.iv_center_head:
			// The popup instance is not stored, so everything it does must start from its
			// constructor.
			new PhotoPickerPopup(owner, v.getContext(),
					owner.pagerLayout,
					4,
					6);
			break;
		case R.id.iv_back:
			owner.goBack();
			break;
		}
	}
}
