/*
 * Timer job that clears a LocusPassWordView's pattern and then requests a redraw through
 * postInvalidate from the timer's thread.
 */
package cn.zalvovo.shopping.widget;

import java.util.TimerTask;

class PasswordResetTask extends TimerTask {

    final LocusPassWordView view;

    PasswordResetTask(final LocusPassWordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.reset();
        view.postInvalidate();
    }
}
