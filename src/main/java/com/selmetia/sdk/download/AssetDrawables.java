/*
 * Loads an image from the app's assets folder and wraps it as a drawable tied to the context's
 * resources.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class AssetDrawables {

    /**
     * Returns null when the asset cannot be opened; a stream that decodes to no bitmap still
     * produces a drawable.
     */
    public static Drawable loadFromAssets(Context context, String assetsPath) {
        Drawable drawable = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open(assetsPath));
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

}
