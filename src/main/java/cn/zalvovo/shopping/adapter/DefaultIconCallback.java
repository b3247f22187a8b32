/*
 * Image-loading listener that sizes an ImageView to the full screen width. When loading starts it
 * shows the default icon with wrap-content height. When the bitmap arrives it sets the height so
 * the bitmap keeps its aspect ratio. Failure and cancellation change nothing, so the default icon
 * stays.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalvovo.shopping.util.DisplayUtils;

import com.zazaj.travel.sanya.R;

import org.aurora.library.imageloader.core.assist.FailReason;
import org.aurora.library.imageloader.core.listener.ImageLoadingListener;

class DefaultIconCallback implements ImageLoadingListener {

    final DetailAdapter owner;

    DefaultIconCallback(DetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int screenWid = DisplayUtils.getScreenWidth(view.getContext());
        int height = loadedImage.getHeight();
        int width = loadedImage.getWidth();
        // The height is screen width times bitmap height divided by bitmap width, in integer math.
        // For example, a 1080 px screen and a 600x400 bitmap give 1080*400/600 = 720 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWid, screenWid * height / width);
        ((ImageView) view).setLayoutParams(params);
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        int screenWid = DisplayUtils.getScreenWidth(view.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWid, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((ImageView) view).setLayoutParams(params);
        ((ImageView) view).setImageResource(R.drawable.default_icon);
    }
}
