/*
 * Grid adapter for the photos picked on the publish screen. It starts with one empty Detail as a
 * placeholder, and prepend inserts new entries in front of it, so the placeholder stays last.
 * getView binds each cell through a TopicImageHolder together with the item count. Other classes
 * rely on the placeholder: a count of 1 means nothing was picked.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zalvovo.shopping.model.Detail;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;

public class PublishedPhotoAdapter extends BaseAdapter {

	final PublishFragment parent;

	private int selectedIndex = -1;

	private ArrayList<Detail> items = new ArrayList<Detail>();

	public PublishedPhotoAdapter(PublishFragment parent) {
		this.parent = parent;
		Detail defaultItem = new Detail();
		items.add(defaultItem);
	}

	public Detail getItemAt(int index) {
		return items.get(index);
	}

	/**
	 * This also removes the placeholder, leaving a count of 0.
	 */
	public void clearItems() {
		items.clear();
	}

	public void prepend(Detail item) {
		items.add(0, item);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the contents of this adapter with the given items.
	 */
	public void setItems(ArrayList<Detail> newItems) {
		// The given list is kept by reference, so the caller's later changes show up here, and it
		// holds a placeholder only if the caller put one in.
		items = newItems;
		notifyDataSetChanged();
	}

	public ArrayList<Detail> getItems() {
		return items;
	}

	public void removeItem(Detail item) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(item)) {
				items.remove(item);
			}
		}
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_published_grida, null);
			holder = new TopicImageHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TopicImageHolder) convertView.getTag();
		}
		holder.bind(getItemAt(position), items.size());
		return convertView;
	}

}
