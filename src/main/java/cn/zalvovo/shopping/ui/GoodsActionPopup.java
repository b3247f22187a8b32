/*
 * Builds a fixed-width popup holding one share button, whose clicks go to the listener passed in.
 * WebDetailFragment shows it as a drop-down beneath its overflow button.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.util.DisplayUtils;

public class GoodsActionPopup extends PopupWindow {

    public GoodsActionPopup(Context aContext, View.OnClickListener anListener) {
        super();

        View v = View.inflate(aContext, R.layout.dialog_goods_action, null);
        // 180 dp is converted to pixels so the width scales with screen density, while the height
        // wraps the content.
        setWidth(DisplayUtils.dip2px(aContext, 180.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(aContext.getResources().getDrawable(R.drawable.bg_probar));
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the window close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(v);
        Button button = (Button) v.findViewById(R.id.btn_share_goods);
        button.setOnClickListener(anListener);

    }
}
