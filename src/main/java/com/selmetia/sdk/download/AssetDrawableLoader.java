package com.selmetia.sdk.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class AssetDrawableLoader {
	/**
	 * Returns null if the asset cannot be opened.
	 */
	public static Drawable loadAssetDrawable(Context ctxt, String drawableName) {
		Drawable d = null;
		
		try {
			d = new BitmapDrawable(ctxt.getResources(), BitmapFactory.decodeStream(ctxt.getAssets().open(drawableName)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return d;
	}

}
