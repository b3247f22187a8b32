/*
 * Turns an image file in the app's assets into a BitmapDrawable that uses the context's resources.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDrawableLoader {
	public static Drawable loadAssetDrawable(Context ctxt, String drawableName) {
		Drawable d = null;
		
		// A missing or unreadable asset throws IOException. The trace is printed and null is
		// returned.
		try (InputStream in = ctxt.getAssets().open(drawableName)) {
			d = new BitmapDrawable(ctxt.getResources(), BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return d;
	}

}
