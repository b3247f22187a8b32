/*
 * Sizes a grid cell to a third of the given width and its image 30 pixels smaller, so width 1080
 * gives a 360-pixel square container and a 330-pixel square image.
 */
package cn.zalvovo.shopping.ui.show;

import android.widget.RelativeLayout;

class TopicImageSizer implements Runnable {
    final TopicImageHolder holder;
    final PublishedPhotoAdapter owner;
    final int size;

    TopicImageSizer(TopicImageHolder holder, PublishedPhotoAdapter owner, int size) {
        this.holder = holder;
        this.owner = owner;
        this.size = size;
    }

    @Override
    public void run() {
        // Integer division drops the remainder, so width 1000 gives 333.
        holder.imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(size / 3, size / 3));
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(size / 3 - 30, size / 3 - 30));
    }
}
