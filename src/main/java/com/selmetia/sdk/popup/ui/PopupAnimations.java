package com.selmetia.sdk.popup.ui;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class PopupAnimations {

    /** The popup grows from its centre. */
    public static Animation createShowAnimation() {
        // Scales from half size to full size, pivoted at 0.5 of the view's own width and height.
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Fades from transparent to opaque over 500 ms, slower than the 300 ms show scale.
     */
    public static Animation createInAnimation(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    /**
     * The reverse of the fade in: opaque to transparent over 500 ms.
     */
    public static Animation createOutAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        return animation;
    }
}
