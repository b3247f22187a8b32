/*
 * Builds a two-state button background from two asset images. The pressed image is used while the
 * button is pressed and enabled, and the normal image otherwise.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonDrawableFactory {
	public static StateListDrawable createButtonDrawable(Context ctxt,
			String pressed, String normal) {
		Drawable d1 = AssetDrawableLoader.loadAssetDrawable(ctxt, pressed);
		Drawable d2 = AssetDrawableLoader.loadAssetDrawable(ctxt, normal);
		return buildStateList(d1, d2);
	}

	private static StateListDrawable buildStateList(Drawable pressed, Drawable normal) {
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] {
						android.R.attr.state_pressed,
						android.R.attr.state_enabled },
				pressed);
		// The empty state set matches every state, so it must be added after the pressed entry,
		// because StateListDrawable uses the first match.
		stateList.addState(new int[] {}, normal);
		return stateList;
	}
}
