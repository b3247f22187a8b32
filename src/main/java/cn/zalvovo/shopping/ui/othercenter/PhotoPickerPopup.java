/*
 * Full-screen popup with camera, gallery and cancel buttons, anchored to the bottom. The
 * constructor builds the view, starts its fade and slide-in animations and shows itself at once
 * over parent. It then wires the three buttons. chooseCamera and choosePhoto pass unchanged to
 * openCamera and openPhoto on the fragment when the matching button is tapped.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zazaj.travel.sanya.R;

public class PhotoPickerPopup extends PopupWindow {

	final PersonalCenterFragment fragment;

	@SuppressWarnings("deprecation")
	public PhotoPickerPopup(final PersonalCenterFragment fragment, Context context, View parent,
			int chooseCamera, int choosePhoto) {
		super();
		this.fragment = fragment;
		View view = View.inflate(context, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_2));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// A background drawable, together with focusable and outside-touchable, lets a touch
		// outside the content or the back key dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The popup is shown before the buttons get their listeners; they are looked up in view,
		// which is already the content.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraBn = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button photoBn = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelBn = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		cameraBn.setOnClickListener(new CameraClickListener(this, fragment,
				chooseCamera));
		photoBn.setOnClickListener(new PhotoClickListener(this, fragment,
				choosePhoto));
		cancelBn.setOnClickListener(new CancelClickListener(this, fragment));
	}
}
