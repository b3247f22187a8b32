package com.selmetia.sdk.download;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.offerwall.ResultCallback;
import com.selmetia.sdk.offerwall.manager.AdLoader;
import com.selmetia.sdk.offerwall.manager.OfferwallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分墙：列出可下载的广告应用，点击即下载
 */
public class AdDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final List<AdItem> ads = new ArrayList<AdItem>();
    /**
     * ads and the adapter rows are filled together and in the same order, so a clicked position
     * indexes ads.
     */
    private final ArrayAdapter<String> adapter;

    public AdDialog(Activity activity) {
        super(activity);
        setTitle("积分墙");
        // Built with the dialog's own context, so the rows' text takes the dialog's theme.
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);

        ResultCallback<DeviceInfo> callback = new ResultCallback<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo info) {
                // A null reply or list keeps the rows already shown; otherwise both lists are
                // replaced together.
                if (info != null && info.list != null) {
                    ads.clear();
                    adapter.clear();
                    for (AdItem ad : info.list) {
                        ads.add(ad);
                        adapter.add(ad.appName);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // Loaded again after an offer is activated, while the wall is open.
        OfferwallManager.getInstance().setAdCallback(callback);
        AdLoader.getInstance().load(callback);
    }

    @Override
    protected void onStop() {
        // The callback is dropped on stop so that a later reload does not fill a dialog that is no
        // longer shown.
        OfferwallManager.getInstance().setAdCallback(null);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The offer's install is reported to the wall's server.
        com.selmetia.sdk.offerwall.manager.PendingInstallManager.getInstance().putAd(ads.get(position));
        DownloadController.getInstance().startDownload(getContext(), ads.get(position));
    }
}
