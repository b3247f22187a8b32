package cn.zalvovo.shopping.ui.othercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the collections when a "collectChanged" broadcast says an item was collected or
 * removed.
 */
class CollectionReceiver extends BroadcastReceiver {

	final CollectionFragment fragment;

	CollectionReceiver(final CollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast can arrive while the fragment is detached. Without an activity the reload is
		// skipped.
		if (fragment.getActivity() != null)
			fragment.loadData(fragment.getActivity(), true, true);
	}
}
