/*
 * Opens AtlasFragment for a tapped picture, passing the whole Post plus the item id as "position";
 * with PhotoGridAdapter that id equals the list position.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

class PhotoItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final OtherTopicFragment fragment;

	PhotoItemClickListener(OtherTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle_show_bean",
				fragment.show);
		bundle.putInt("position",
				(int)id);
		fragment.startFragment(new AtlasFragment(), bundle);
	}

}
