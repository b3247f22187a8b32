/*
 * Decodes image bytes into a bitmap, optionally shrinking it first to respect a narrow-edge limit
 * and a total pixel budget. computeSampleRatio turns the limits into a raw ratio,
 * calculateInSampleSize rounds it to a sample size the decoder accepts, and decodeBitmap then adds
 * density scaling for what subsampling alone misses.
 */
package com.selmetia.sdk.download;

import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class BitmapDecoder {

    /**
     * Ratios up to 8 round up to a power of two and larger ones to a multiple of eight. For
     * example 3 becomes 4, 6 becomes 8 and 11 becomes 16.
     */
    public static int calculateInSampleSize(Options options, int narrowEdgeLimit, int maxPixels) {
        int sampleSize = computeSampleRatio(options, narrowEdgeLimit, maxPixels);
        if (sampleSize <= 8) {
            // Round up to power of two.
            int sampleSizeLowerBoundPowerOfTwo = 1;
            while (sampleSizeLowerBoundPowerOfTwo < sampleSize) {
                sampleSizeLowerBoundPowerOfTwo <<= 1;
            }
            return sampleSizeLowerBoundPowerOfTwo;
        } else {
            // Round up to the nearest multiple of eight.
            return (sampleSize + 7) / 8 * 8;
        }
    }

    /**
     * When loadStrategy is false the bytes are decoded at full size in one pass. When true, a
     * bounds-only pass reads the dimensions before the real decode.
     */
    public static android.graphics.Bitmap decodeBitmap(byte[] data, boolean loadStrategy, int narrowEdgeLimit, int maxPixels) {
        android.graphics.Bitmap result = null;
        Options options = new Options();
        if (loadStrategy) {
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, narrowEdgeLimit, maxPixels);
            try {
                // Set by reflection so decoding still proceeds where the field does not exist; any
                // failure is ignored.
                options.getClass().getField("inNativeAlloc").setBoolean(options, true);
            } catch (Exception ignored) {
            }
            // The edge of a square with the subsampled pixel count. For 4000x3000 with
            // inSampleSize 4 this is sqrt(12,000,000 / 16), about 866. With maxPixels 250,000 the
            // target edge is 500, so the decoder scales by roughly 500/866.
            double narrowEdgeScaled = Math.sqrt((options.outWidth * options.outHeight) / Math.pow(options.inSampleSize, 2));
            double narrowEdgeLimitSqrt = Math.sqrt(maxPixels);
            if (options.inSampleSize > 1 || narrowEdgeScaled > narrowEdgeLimitSqrt) {
                options.inDensity = (int) narrowEdgeScaled;
                options.inTargetDensity = (int) narrowEdgeLimitSqrt;
                options.inScaled = true;
            }
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            ByteArrayInputStream imageInput = null;
            try {
                imageInput = new ByteArrayInputStream(data);
                result = BitmapFactory.decodeStream(imageInput, null, options);
            } catch (OutOfMemoryError ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    imageInput.close();
                } catch (IOException ignored) {
                }
            }
        } else {
            options.inPurgeable = true;
            options.inInputShareable = true;
            result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        return result;
    }

    /**
     * lowerBound is the smallest ratio that keeps the pixel count within maxPixels. upperBound is
     * the largest ratio that keeps both edges at or above narrowEdgeLimit. A value of -1 disables
     * either limit. Example: 4000x3000, maxPixels 1,000,000 and limit 500 give lower
     * floor(sqrt(12)) = 3 and upper min(8, 6) = 6, so 6 is returned, which calculateInSampleSize
     * rounds to 8.
     */
    private static int computeSampleRatio(Options options, int narrowEdgeLimit, int maxPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxPixels == -1) ? 1 :
                (int) Math.floor(Math.sqrt(w * h / maxPixels));
        int upperBound = (narrowEdgeLimit == -1) ? 128 :
                (int) Math.min(Math.floor(w / narrowEdgeLimit),
                        Math.floor(h / narrowEdgeLimit));

        // The pixel budget wins over the edge limit when the two ranges do not overlap.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxPixels == -1) && (narrowEdgeLimit == -1)) {
            return 1;
        } else if (narrowEdgeLimit == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
