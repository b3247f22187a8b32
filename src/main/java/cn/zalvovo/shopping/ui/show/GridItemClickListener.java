/*
 * Item click handler for the publish grid: tapping an item whose text is null opens a
 * PhotoPickerPopup anchored on the grid, and tapping any other item does nothing.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.zalvovo.shopping.model.Detail;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final GridView gridView;
	final PublishFragment parent;

	GridItemClickListener(PublishFragment parent, GridView gridView) {
		this.parent = parent;
		this.gridView = gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Detail detail = this.parent.adapter.getItemAt(position);
		if (detail.text == null) {
			new PhotoPickerPopup(this.parent, parent.getContext(),
					gridView);
		}

	}

}
