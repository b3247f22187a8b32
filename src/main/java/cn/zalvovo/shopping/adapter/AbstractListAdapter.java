/*
 * Base for ListView adapters backed by one in-memory list of items. getView creates a row through
 * the subclass's newView only when no recycled view is passed in, then always calls bindView to
 * fill that row for the position. Subclasses fill and replace items, and clear empties it and
 * notifies observers.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<T>();

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, so a bindView that reads getItem
        // must cope with null.
        if (position < 0 || position >= getCount())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(parent.getContext(), position);
        }
        bindView(convertView, position);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    protected abstract void bindView(View convertView, int position);

    protected abstract View newView(Context context, int position);
}
