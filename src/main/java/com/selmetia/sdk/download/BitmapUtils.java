package com.selmetia.sdk.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Compute the sample size as a function of minSideLength
     * and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap.
     * maxNumOfPixels is used to specify the maximal size in pixels that is
     * tolerable in terms of memory usage.
     *
     * The function returns a sample size based on the constraints.
     * Both maxNumOfPixels and minSideLength can be passed in as -1
     * which indicates no care of the corresponding constraint.
     * The functions prefers returning a sample size that
     * generates a smaller bitmap, unless minSideLength = -1.
     *
     * Also, the function rounds up the sample size to a power of 2 or multiple of 8.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Up to 8 the size rounds up to a power of two, e.g. 3 gives 4 and 5 gives 8. Above 8 it
        // rounds up to a multiple of 8, e.g. 10 gives 16.
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        return (initialSize + 7) / 8 * 8;
    }

    public static Bitmap decodeBitmap(byte[] data, boolean cache, int minSideLength, int maxNumOfPixels) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (cache) {
            // The first pass reads only the dimensions, so the sample size is known before any
            // pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

            try {
                // Set by reflection; where the field does not exist the exception is swallowed and
                // decoding continues.
                options.getClass().getField("inNativeAlloc").setBoolean(options, true);
            } catch (Exception e) {
            }

            // Side length after sampling, taken as the square root of the sampled pixel count. For
            // example, 1000x1000 with maxNumOfPixels 250000 gives sample 2, sampledSize 500 and
            // maxSize 500, so the density ratio is 1.
            double sampledSize = Math.sqrt(
                    (options.outWidth * options.outHeight)
                            / Math.pow(options.inSampleSize, 2));
            double maxSize = Math.sqrt(maxNumOfPixels);

            if ((options.inSampleSize > 1) || (sampledSize > maxSize)) {
                options.inDensity = (int) sampledSize;
                options.inTargetDensity = (int) maxSize;

                options.inScaled = true;
            }

            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;

            ByteArrayInputStream inputStream = null;

            try {
                inputStream = new ByteArrayInputStream(data);
                // An OutOfMemoryError is swallowed and leaves bitmap null.
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (OutOfMemoryError e) {
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        } else {
            // There is no bounds pass on this path, so the image decodes at full size.
            options.inPurgeable = true;
            options.inInputShareable = true;

            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                    options);
        }

        return bitmap;
    }

    /**
     * lowerBound is the smallest sample that brings the pixel count to about maxNumOfPixels, e.g.
     * 1000x1000 with 250000 gives 2. upperBound is the largest sample that keeps both sides at
     * least minSideLength, or 128 when that is -1. When the two conflict, the pixel limit wins.
     */
    private static int computeSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.floor(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {

            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
