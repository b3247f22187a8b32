/*
 * Clears MainActivity.exitPending whenever any message arrives, whatever its what value.
 */
package cn.zalvovo.shopping.ui;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {
    final MainActivity activity;

    ResetFlagHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.exitPending = false;
    }
}
