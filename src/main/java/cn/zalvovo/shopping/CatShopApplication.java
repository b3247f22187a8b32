package cn.zalvovo.shopping;

import android.app.Application;
import android.util.DisplayMetrics;

import org.aurora.library.storage.db.DbManager;
import org.aurora.library.views.ToastUtils;

import cn.zalvovo.shopping.util.ImageHelper;

/**
 * Reads the screen size and sets up what the static helpers need: the image loader, the database
 * and the toasts.
 */
public class CatShopApplication extends Application {

    public static int screenWidth;
    public static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Taken once at start, in pixels, in the orientation the app was launched in.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // This runs before any activity is created, so the helpers are ready for the first screen.
        ImageHelper.initImageLoader(this);
        DbManager.init(this);
        ToastUtils.init(this);
    }
}
