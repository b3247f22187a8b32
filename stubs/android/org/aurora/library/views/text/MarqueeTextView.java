// Stands in for the in-house views library's MarqueeTextView (not served anywhere): a one-line
// TextView that always scrolls text too long to fit, focused or not.
package org.aurora.library.views.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee runs only in a focused view, so this one counts as focused always.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
