package com.renlara.sdk.offerwalllibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renlara.sdk.offerwalllibrary.core.AdLoader;
import com.renlara.sdk.offerwalllibrary.core.InstalledAdsStore;
import com.renlara.sdk.offerwalllibrary.core.InstalledAppManager;
import com.renlara.sdk.offerwalllibrary.core.NotificationHelper;
import com.renlara.sdk.offerwalllibrary.core.OfferWallManager;
import com.renlara.sdk.offerwalllibrary.model.AdData;
import com.renlara.sdk.offerwalllibrary.model.AppTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分墙页面：列出积分墙广告，点击未安装的应用开始下载，已下载或已安装的则安装或打开。
 */
public class OfferWallActivity extends Activity implements ResultListener<AdData>,
        AdapterView.OnItemClickListener {

    private List<AppTask> tasks = new ArrayList<AppTask>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分墙");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // Registered as the ad callback here; onDestroy sets it back to null.
        OfferWallManager.getInstance().setAdCallback(this);
        AdLoader.getInstance().load(this);
    }

    @Override
    protected void onDestroy() {
        OfferWallManager.getInstance().setAdCallback(null);
        super.onDestroy();
    }

    @Override
    public void onSuccess(AdData data) {
        // Each result replaces both lists, keeping tasks and adapter rows index-aligned for
        // onItemClick. Null data or a null list leaves both empty.
        tasks.clear();
        adapter.clear();
        if (data != null && data.list != null) {
            for (AppTask task : data.list) {
                tasks.add(task);
                adapter.add(task.appName);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only the message is shown; the code is ignored.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppTask task = tasks.get(position);
        // A package known to either the installed-ads store or the device's app list is opened,
        // not downloaded again.
        if (InstalledAdsStore.getInstance().findAd(task.appPackageName) != null
                || InstalledAppManager.getInstance().getApp(this, task.appPackageName) != null) {
            NotificationHelper.getInstance().openApp(this, task.appPackageName);
        } else {
            NotificationHelper.getInstance().startDownload(this, task);
        }
    }
}
