package cn.zalvovo.shopping.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The bar at the top of a screen that shows its title.
 */
public class TitleBar extends TextView {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the title both horizontally and vertically.
        setGravity(Gravity.CENTER);
    }

    /**
     * Same as setText with a String.
     */
    public void setTitle(String title) {
        setText(title);
    }
}
