// Stands in for the in-house waterfall library's ScaleImageView (not served anywhere): an
// ImageView whose height follows its width in the image's ratio.
package org.aurora.library.views.waterfall.PLA.alternative.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int width) {
        imageWidth = width;
        requestLayout();
    }

    public void setImageHeight(int height) {
        imageHeight = height;
        requestLayout();
    }

    /**
     * The ratio comes from the given image size, else from the drawable's own size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = imageWidth;
        int h = imageHeight;
        Drawable drawable = getDrawable();
        if ((w <= 0 || h <= 0) && drawable != null) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }
        if (w > 0 && h > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) ((long) width * h / w));
        }
    }
}
