package cn.zalvovo.shopping.ui.othercenter;

import cn.zalvovo.shopping.TaskParams;
import cn.zalvovo.shopping.data.praise.PraiseManager;
import cn.zalvovo.shopping.model.GoodsCache;

import org.aurora.library.task.async.AsyncWorker;

import java.util.List;

/**
 * Sends the locally stored praises for the key when any exist, and reports the result through the
 * task callback.
 */
class SyncTask extends AsyncWorker {

	final PersonalCenterFragment fragment;
	final String key;

	SyncTask(final PersonalCenterFragment fragment, final String key) {
		super();
		this.fragment = fragment;
		this.key = key;
	}

	protected TaskParams runSync(Object... params) {
		TaskParams param = (TaskParams) params[0];
		// onResult runs in finally on the worker thread, so it is called even if fetching or
		// sending throws.
		try {
			List<GoodsCache> praiseList = PraiseManager.getInstance()
					.fetchPraises(1, key);
			if (praiseList != null && praiseList.size() > 0) {
				boolean success = PraiseManager.getInstance().sendPraise(1,
						key);
				// param.result stays unset when the list is empty, which onSyncResult then treats
				// as failure.
				param.result = success ? "success" : "failed";
			}
		} finally {
			param.callback.onResult(param.context, param.result, param.value);
		}

		return param;
	}

	protected void onSyncResult(TaskParams param) {
		// Only the exact text "success" counts; any other result, null included, goes to
		// onFailure, and onComplete always follows.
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
