// Stands in for the support library's old DrawerArrowDrawableToggle, which the served
// appcompat-v7 28.0.0 no longer has: the drawer arrow drawable, handed on to its
// DrawerArrowDrawable.
package android.support.v7;

import android.app.Activity;
import android.content.Context;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

public class DrawerArrowDrawableToggle extends DrawerArrowDrawable {

    /**
     * The activity was only read for the layout direction, which DrawerArrowDrawable now takes
     * from the view it is drawn in.
     */
    public DrawerArrowDrawableToggle(Activity activity, Context themedContext) {
        super(themedContext);
    }

    /**
     * Sets the arrow's progress, 0 (menu) to 1 (arrow); at the ends the arrow's mirroring flips so
     * it turns the other way on the way back.
     */
    public void b(float position) {
        if (position == 1f) {
            setVerticalMirror(true);
        } else if (position == 0f) {
            setVerticalMirror(false);
        }
        setProgress(position);
    }
}
