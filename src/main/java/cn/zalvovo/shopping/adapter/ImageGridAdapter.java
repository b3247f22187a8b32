/*
 * Grid adapter for picking images from a copy of the given details. Each cell shows a cached
 * thumbnail, plus a selection mark and highlighted name background when the item's checked flag is
 * set. Clicks go to ImageGridClickListener, which flips checked and updates selectedList,
 * selectedMap and the listener, or posts to the handler at the cap. selectedList is the caller's
 * own list, so the caller sees each change.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.ui.BitmapCache;
import cn.zalvovo.shopping.ui.ImageLoadCallback;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

    SelectionChangeListener listener = null;
    final String tag = getClass().getSimpleName();
    List<Detail> items = new ArrayList<Detail>();

    /**
     * Keyed by item icon; the click listener adds and removes entries here together with
     * selectedList.
     */
    private Map<String, Detail> selectedMap = new HashMap<String, Detail>();
    /**
     * 图像缓存
     */
    BitmapCache bitmapCache;
    ImageLoadCallback loadCallback = new ImageGridLoadCallback(this);
    Handler handler;
    ArrayList<Detail> selectedList;

    public ImageGridAdapter(List<Detail> data, Handler h, ArrayList<Detail> selectList) {
        // Copies the entries, so later changes to data don't reach the grid. A null data throws
        // here.
        items.addAll(data);
        bitmapCache = new BitmapCache();
        handler = h;
        selectedList = selectList;
    }

    public ArrayList<Detail> getSelectedList() {
        return selectedList;
    }

    public void setSelectionListener(SelectionChangeListener l) {
        this.listener = l;
    }

    public Map<String, Detail> getSelectedMap() {
        return selectedMap;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder = null;
        if (convertView == null) {
            holder = new ImageGridViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.item_image_grid, null);
            holder.thumb = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        final Detail content = items.get(position);
        // The icon is both the view's tag and the key ImageGridLoadCallback compares, so a late
        // bitmap for a recycled cell is ignored.
        holder.thumb.setTag(content.icon);
        bitmapCache.displayBitmap(holder.thumb,
                content.url, content.icon, loadCallback);


        // The checked flag is read on every bind, so a recycled cell shows its current item's
        // state.
        if (content.checked) {
            holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            holder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);

        } else {
            // Unchecked items clear the mark and background, since a recycled cell may still show
            // the previous item's selection.
            holder.selectedIcon.setImageResource(-1);
            holder.nameText.setBackgroundColor(Color.TRANSPARENT);
        }

        // A new listener is set on each bind so it carries this position's item and holder.
        holder.thumb.setOnClickListener(new ImageGridClickListener(this, position, content, holder));


        return convertView;

    }


}
