package cn.zalvovo.shopping.ui.show;

import java.io.IOException;

import org.aurora.library.codec.DataDecoder;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.net.UploadListener;
import cn.zalvovo.shopping.util.DialogUtils;

/**
 * Tracks each photo upload and triggers publishing once every photo has a URL.
 */
class UploadCallback implements UploadListener {

	final PublishFragment parent;

	UploadCallback(PublishFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onProgress(long updatePercent) {
		DialogUtils.updateUploadProgress((int) updatePercent,
				parent.photoIndex);
	}

	@Override
	public void onResponse(byte[] bys) {
		// Counts responses even when decoding or parsing fails. A failed one never adds a URL, so
		// publishing never fires; the dialog closes and the error is shown.
		parent.photoIndex++;
		final String uri;

		try {
			uri = new String(DataDecoder.decode(bys));
			JSONObject url = new JSONObject(uri);
			String singleUrl = url.getString("data");
			parent.urls.add(singleUrl);
			// the last grid item is the add-photo placeholder
			if (parent.urls.size() == parent.adapter.getCount() - 1) {
				PublishFragment.publishUrls(parent, parent.urls);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parent.progressDialog.dismiss();
			ToastHelper.show(parent.getActivity(), ResultCode.SERVER_ERROR.message);
		} catch (IOException e) {
			parent.progressDialog.dismiss();
			ToastHelper.show(parent.getActivity(), ResultCode.SERVER_ERROR.message);
		}

	}

	@Override
	public void onFailure() {
		parent.progressDialog.dismiss();
		ToastHelper.show(parent.getActivity(), ResultCode.NET_ERROR.message);
	}

	@Override
	public void onStart() {
	}

}
