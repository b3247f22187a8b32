/*
 * Makes every scroll started on this Scroller last the configured duration, replacing whatever
 * duration a caller passes or the default one.
 */
package cn.zalvovo.shopping.banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller{

    /**
     * In milliseconds, as Scroller expects; setDuration changes only scrolls started after the
     * call.
     */
    private int duration = 2000;
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    
    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {

        super.startScroll(startX, startY, dx, dy, duration);
    }

    // The requested duration is ignored in favour of the configured one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int switchDuration) {

        super.startScroll(startX, startY, dx, dy, duration);
    }
    
}
