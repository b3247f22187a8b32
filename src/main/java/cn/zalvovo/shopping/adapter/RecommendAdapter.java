/*
 * Grid adapter for recommended app ads. setItems copies a non-null list into the adapter's own
 * list and refreshes. getView inflates or reuses a row, then lets RecommendViewHolder show the ad
 * and wire its download button.
 */
package cn.zalvovo.shopping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmetia.sdk.custom.AdItem;
import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private List<AdItem> items = new ArrayList<AdItem>();

    public AdItem getItemAt(int position) {
        // The index is not checked, so out-of-range positions throw, unlike
        // AbstractListAdapter.getItem.
        return items.get(position);
    }

    public void setItems(List<AdItem> list) {
        // A null list leaves the current items and the display unchanged.
        if (list != null) {
            // The entries are copied, so later changes to the caller's list are not seen until the
            // next setItems.
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.recommend_gridview_item,
                            null);
            holder = new RecommendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        holder.bind(this.getItemAt(position));
        return convertView;
    }

}
