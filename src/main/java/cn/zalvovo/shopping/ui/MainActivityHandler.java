/*
 * Routes messages whose what is 1000 to MainActivity.onDelayedTask on this handler's thread. Every
 * other message is ignored.
 */
package cn.zalvovo.shopping.ui;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.onDelayedTask();
                break;
        }
    }
}
