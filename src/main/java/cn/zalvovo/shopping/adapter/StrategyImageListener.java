/*
 * Once a strategy picture loads, widens the row's image view to the full screen width and sets its
 * height to keep the bitmap's aspect ratio. Start, failure and cancel are ignored, so a failed
 * load leaves the view's size as it was.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import org.aurora.library.imageloader.core.assist.FailReason;
import org.aurora.library.imageloader.core.listener.ImageLoadingListener;

import cn.zalvovo.shopping.util.DisplayUtils;

class StrategyImageListener implements ImageLoadingListener {
    final StrategyHolder holder;

    StrategyImageListener(StrategyHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            //修改图片的宽度和高度
            int width = DisplayUtils.getScreenWidth(view.getContext());
            // Multiplies before dividing so integer math keeps precision: a 720-pixel screen and a
            // 600x400 bitmap give 720*400/600 = 480.
            int height = width * loadedImage.getHeight() / loadedImage.getWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            // These fresh params replace the view's existing ones, so any margins or rules set in
            // the layout are dropped.
            holder.image.setLayoutParams(lp);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
