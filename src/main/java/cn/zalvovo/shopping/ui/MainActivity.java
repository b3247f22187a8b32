package cn.zalvovo.shopping.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.util.DisplayUtils;

/**
 * The launcher: shows the drawer screen, checks for an update and reads the config shortly after
 * start; back pressed twice within two seconds on the home screen exits.
 */
public class MainActivity extends FragmentActivity {

    boolean exitPending;
    String updateUrl;
    boolean forceUpdate;
    Dialog updateDialog;
    View.OnClickListener updateClickListener = new UpdateDialogClickListener(this);

    private final MainActivityHandler handler = new MainActivityHandler(this);
    private final ResetFlagHandler resetHandler = new ResetFlagHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation, the fragment manager restores the drawer
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainDrawerFragment(), "MainDrawerFragment")
                    .commit();
        }
        // Message 1000 after 1000 ms triggers the delayed update check and config read, keeping
        // them off the launch path.
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    void onDelayedTask() {
        ShopApi.checkUpdate(this, new UpdateCheckCallback(this, DisplayUtils.getVersionCode(this), this));
        ShopApi.getConfig(this, "enabled", new ConfigCallback(this));
    }

    void onUpdateSkipped() {
        updateDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Inner screens pop first. The double-press rule applies only on the home screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            // Opens the two-second window for the second press.
            resetHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages, so neither handler runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        resetHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
