/*
 * A full-size popup that offers camera, album and cancel choices for a PhotoPickerHost. It shows
 * itself as soon as it is constructed, anchored at the bottom of the given parent view, so callers
 * only need to create it. Each button gets its own listener: the camera and album listeners act
 * through the host held in owner, and all three dismiss the popup.
 */
package cn.zalvovo.shopping.ui.show;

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

    final PhotoPickerHost owner;

    public PhotoPickerPopup(final PhotoPickerHost host, Context context, View parent) {
        super();
        owner = host;
        View view = View.inflate(context, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches can dismiss the popup, since older
        // platform versions of PopupWindow ignore outside touches without one.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown before the buttons are wired, so the listeners are attached to a
        // popup that is already on screen.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new PickerCameraListener(this, host));
        bt2.setOnClickListener(new PickerAlbumListener(this, host));
        bt3.setOnClickListener(new PickerCancelListener(this, host));

    }
}
