// Stands in for the photo gallery library's tap listener (not served anywhere): told of a tap on
// the shown picture, at x and y as fractions (0 to 1) of the picture's width and height.
package cn.falcon.photogallery;

import android.view.View;

public interface PhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
