/*
 * Small popup with edit-nickname and logout buttons. Both buttons share the one listener given,
 * which must tell them apart itself. The constructor only builds the popup; showing it is up to
 * the caller.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.zalvovo.shopping.util.DisplayUtils;

import com.zazaj.travel.sanya.R;

public class UserActionPopup extends PopupWindow {

	public UserActionPopup(Context context, View.OnClickListener listener) {
		super();
		
		View rootView = View.inflate(context, R.layout.dialog_user_action,
				null);
		// Width is 180 dp, which is 540 px at density 3.0, and the height fits the content.
		setWidth(DisplayUtils.dipToPx(context, 180.0F));
		setHeight(LayoutParams.WRAP_CONTENT);

		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_probar));
		// 在外面点击时消失
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(rootView);

		Button modifyNicknameBtn = (Button) rootView
				.findViewById(R.id.btn_edit_nickname);
		Button logoutBtn = (Button) rootView.findViewById(R.id.btn_logout);
		modifyNicknameBtn.setOnClickListener(listener);
		logoutBtn.setOnClickListener(listener);
	}
}
