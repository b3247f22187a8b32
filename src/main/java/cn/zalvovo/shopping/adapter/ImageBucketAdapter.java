/*
 * List adapter over photo sections, where each row shows the section's position number, its title
 * and a thumbnail of its first item. Rows are recycled through an ImageBucketViewHolder kept as
 * the view's tag. Thumbnails go through a BitmapCache owned by this adapter. The image view's tag
 * is set to the icon before loading, and ImageBucketLoadCallback shows a bitmap only if its first
 * param still equals that tag, so a late result for a recycled row is dropped.
 */
package cn.zalvovo.shopping.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Section;
import cn.zalvovo.shopping.ui.BitmapCache;
import cn.zalvovo.shopping.ui.ImageLoadCallback;

import com.zazaj.travel.sanya.R;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    /**
     * 图像缓存
     */
    BitmapCache bitmapCache;

    ImageLoadCallback loadCallback = new ImageBucketLoadCallback(this);

    List<Section> buckets;

    public ImageBucketAdapter(List<Section> buckets) {
        this.buckets = buckets;
        bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked to read from it.
        return (buckets != null) ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Sections are not exposed through the adapter, so getItemAtPosition on the list view
        // yields null for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageBucketViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ImageBucketViewHolder(this);
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_image_bucket, null);
            viewHolder.thumbView = (ImageView) convertView
                    .findViewById(R.id.image);
            viewHolder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.isselected);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.countText = (TextView) convertView
                    .findViewById(R.id.count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageBucketViewHolder) convertView.getTag();
        }

        Section bucket = buckets.get(position);
        // Appending an empty string turns the int into text, so setText doesn't take it as a
        // string resource id.
        viewHolder.countText.setText(bucket.position + "");
        viewHolder.nameText.setText(bucket.title);
        // The selection mark is hidden on every row of this list.
        viewHolder.selectedIcon.setVisibility(View.GONE);
        if (bucket.items != null && bucket.items.size() > 0) {
            String url = bucket.items.get(0).url;
            String icon = bucket.items.get(0).icon;
            // Set before the load starts so the callback has a current key to compare its first
            // param against.
            viewHolder.thumbView.setTag(icon);
            bitmapCache.displayBitmap(viewHolder.thumbView, url,
                    icon, loadCallback);
        } else {
            // Sections with no items clear the image and its key, so a recycled view doesn't show
            // an old thumbnail, nor a late one.
            viewHolder.thumbView.setTag(null);
            viewHolder.thumbView.setImageBitmap(null);
        }

        return convertView;
    }

}
