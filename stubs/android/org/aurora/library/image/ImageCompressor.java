/*
 * Stand-in for org.aurora.library.image.ImageCompressor (in-house library, not served): shrinks a
 * picture for upload (longest side at most 1280 px, JPEG quality 80) into a temporary file.
 */
package org.aurora.library.image;

import android.graphics.Bitmap;

import org.aurora.library.graphics.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    /** Returns the path of the compressed copy, or the given path when the file can't be read or written. */
    public static String compress(String path) {
        Bitmap bitmap = BitmapHelper.decodeSampledBitmapFromFile(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try {
            File file = File.createTempFile("compress_", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
