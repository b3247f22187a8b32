/*
 * Waterfall adapter for posts. newView inflates a row with a scaling image and a description and
 * tags it with a ShowPicViewHolder. bindView sizes the image to a column width at the post's
 * aspect ratio, shows or hides the description, and loads the first picture. setItems adopts the
 * caller's list and appendItems adds to the current one, and both ignore null or empty input.
 */
package cn.zalvovo.shopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

import java.util.List;

import org.aurora.library.views.waterfall.PLA.alternative.widget.ScaleImageView;

public class ShowPicAdapter extends AbstractListAdapter<Post> {

    private int computeColumnWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // The screen width in pixels is divided by scaledDensity, then 0.5 is added, 4 is taken
        // off and the truncated result is halved for two columns. For example, 1080 px at density
        // 3 gives (int) 356.5 = 356, then 178.
        return ((int) (dm.widthPixels / density + 0.5f - 4)) / 2;
    }

    @Override
    protected View newView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_pic_item, null);

        ShowPicViewHolder holder = new ShowPicViewHolder();
        holder.image = (ScaleImageView) view.findViewById(R.id.iv_show);
        holder.description = (TextView) view.findViewById(R.id.tv_description);
        view.setTag(holder);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    protected void bindView(View view, int position) {

        ShowPicViewHolder holder = (ShowPicViewHolder) view.getTag();
        Post item = getItem(position);
        // INVISIBLE rather than GONE keeps the text's space, so rows lay out alike with or without
        // a description.
        holder.description
                .setVisibility(!TextUtils.isEmpty(item.description) ? View.VISIBLE
                        : View.INVISIBLE);
        holder.description
                .setText(!TextUtils.isEmpty(item.description) ? item.description : "没有描述哦");
        holder.image
                .setImageHeight((int) (computeColumnWidth(view.getContext()) * (item.height / item.width.floatValue())));
        holder.image.setImageWidth(computeColumnWidth(view.getContext()));
        // Only the first picture URL is shown, and a post with no pictures throws here.
        ImageHelper.loadLargeIcon(holder.image, item.picUrls[0]);

    }

    /**
     * 设置数据集合
     */
    public void setItems(List<Post> collections) {
        if (collections != null && collections.size() > 0) {
            // After this the adapter works on the caller's list, so appendItems also adds to that
            // list.
            items = collections;
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据集合
     */
    public void appendItems(List<Post> collections) {
        if (collections != null && collections.size() > 0) {
            items.addAll(collections);
            notifyDataSetChanged();
        }

    }
}
