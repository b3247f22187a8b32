/*
 * An ImageView whose whole drawing is shifted up by half of the value last given to
 * setCurrentTranslation.
 */
package cn.zalvovo.shopping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 平移图片显示控件
 */
public class ParallaxImageView extends ImageView {
    private int translation;

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the shift from reaching later drawing on the canvas. Integer
        // division means a translation of 200 draws 100 px higher and 101 draws 50 px higher.
        canvas.save();
        canvas.translate(0, -translation/2);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * 设置当前图片的平移距离
     * @param translation
     */
    public void setCurrentTranslation(int translation){
        this.translation = translation;
        invalidate();
    }
}
