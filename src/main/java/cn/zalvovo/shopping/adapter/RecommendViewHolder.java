/*
 * Holds the icon, name and download button of one recommended-app cell. bind fills them for an ad
 * item and replaces the button's click listener, so a recycled cell downloads the app it now
 * shows.
 */
package cn.zalvovo.shopping.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.util.ImageHelper;

import com.selmetia.sdk.custom.AdItem;
import com.zazaj.travel.sanya.R;

class RecommendViewHolder {

    ImageView appIcon;
    TextView appName;
    Button downloadButton;

    public RecommendViewHolder(View rootView) {
        this.appIcon = (ImageView) rootView.findViewById(R.id.recommend_app_icon);
        this.appName = (TextView) rootView.findViewById(R.id.app_name);
        this.downloadButton = (Button) rootView.findViewById(R.id.btn_download);
    }

    public void bind(AdItem app) {
        ImageHelper.loadImage(appIcon, app.appIconUrl);
        appName.setText(app.appName);
        downloadButton.setOnClickListener(new DownloadClickListener(this, app));
    }
}
