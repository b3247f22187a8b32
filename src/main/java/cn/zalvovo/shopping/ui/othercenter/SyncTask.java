/*
 * Sync step for a signed-in key: runSync sends praises when it has a non-empty list. onSyncResult
 * turns the result string into onSuccess or onFailure, then always calls onComplete. Through
 * AsyncWorker, doInBackground calls runSync and onPostExecute calls onSyncResult; run chains both
 * directly instead.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.support.v4.app.Fragment;

import cn.zalvovo.shopping.TaskParams;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.praise.PraiseManager;

import org.aurora.library.task.async.AsyncWorker;

import java.util.List;

class SyncTask extends AsyncWorker {

	final Fragment fragment;
	final String key;
	/** Given at sign-in (the user's collections), it stands in for the locally stored list. */
	List<GoodsCache> praiseList;

	SyncTask(final Fragment fragment, final String key) {
		super();
		this.fragment = fragment;
		this.key = key;
	}

	SyncTask(final Fragment fragment, List<GoodsCache> praiseList, final String key) {
		this(fragment, key);
		this.praiseList = praiseList;
	}

	/**
	 * Runs the task on the calling thread, callbacks included.
	 */
	void run(Object... params) {
		onSyncResult(runSync(params));
	}

	protected TaskParams runSync(Object... params) {
		TaskParams param = (TaskParams) params[0];
		try {
			List<GoodsCache> praiseList = this.praiseList != null ? this.praiseList
					: PraiseManager.getInstance().fetchPraises(1, key);
			// With a null or empty list nothing is sent and param.result keeps its incoming value,
			// so onSyncResult reports failure unless that value was already "success".
			if (praiseList != null && praiseList.size() > 0) {
				boolean success = PraiseManager.getInstance().sendPraise(1,
						key);
				param.result = success ? "success" : "failed";
			}
		} finally {
			// onResult sits in finally, so it fires even when fetchPraises or sendPraise throws,
			// before the exception propagates.
			param.callback.onResult(param.context, param.result, param.value);
		}

		return param;
	}

	protected void onSyncResult(TaskParams param) {
		if ("success".equals(param.result)) {
			param.callback.onSuccess(param.context, param.value);
		} else {
			param.callback.onFailure(param.context, param.result);
		}
		param.callback.onComplete(param.context, param.result);
	}

	@Override
	protected void onPostExecute(Object response) {
		onSyncResult((TaskParams) response);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runSync(params);
	}

}
