/*
 * Stand-in for org.aurora.library.d.b.a.b (in-house library, not served): an image-loading failure
 * reason (universal-image-loader's FailReason) under the short name the listener d.b.f.a takes;
 * org.aurora.library.imageloader.core.assist.FailReason is the same under its full name.
 */
package org.aurora.library.d.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {

    public b(FailType type, Throwable cause) {
        super(type, cause);
    }
}
