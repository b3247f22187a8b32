/*
 * Publish button handler. It refuses when no photo has been picked and otherwise shows an upload
 * progress dialog titled with the current photo number. It then compresses each picked image and
 * starts its upload through PublishFragment.uploadPhoto.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.util.DialogUtils;

import org.aurora.library.image.ImageCompressor;
import org.aurora.library.views.ToastView;

import java.io.File;

class PublishClickListener implements View.OnClickListener {

	final PublishFragment parent;

	PublishClickListener(PublishFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The count includes the placeholder item, so one or less means no photo was picked.
		if (parent.adapter.getCount() <= 1) {
			ToastView.showText("至少晒张图片吧亲");
			return;
		}
		if (parent.progressDialog != null
				&& parent.progressDialog.isShowing()) {
			parent.progressDialog.dismiss();
		}

		parent.progressDialog = DialogUtils.createUploadProgressDialog(parent.getActivity(),
				"正在发表第" + parent.photoIndex + "张图片", 0);
		parent.progressDialog.show();

		for (Detail icon : parent.adapter.getItems()) {
			if (icon.icon != null) {
				String compressUri = ImageCompressor.compress(icon.icon);
				final File file = new File(compressUri);
				PublishFragment.uploadPhoto(parent, file);

			}
		}
		// Reset once every upload has been started but none has finished; each upload response
		// increments it, so progress counts from 1 again.
		parent.photoIndex = 1;
	}

}
