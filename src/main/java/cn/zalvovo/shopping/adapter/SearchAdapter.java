/*
 * Grid adapter for search keyword strings, each shown in a text cell. setItems keeps the caller's
 * list itself rather than a copy and refreshes, and a null list makes getCount throw. New cells
 * get a fixed size of one third of the screen width by 80, so three fit a row. Recycled cells keep
 * that size and only get new text.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<String>();

    public String getItemAt(int index) {
        return items.get(index);
    }

    public void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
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
        SearchViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new SearchViewHolder(this);
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.grid_search_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_search);
            WindowManager wm = (WindowManager) convertView.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // The width is read once for each new cell from the default display. For example, 1080
            // px gives 360 px wide cells. The 80 is raw pixels, not scaled by density.
            int width = wm.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3, 80);
            viewHolder.textView.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }
        viewHolder.setText(getItemAt(position));
        return convertView;
    }

}
