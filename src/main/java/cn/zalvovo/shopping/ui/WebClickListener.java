/*
 * Routes clicks in the web detail screen. Back goes back, the overflow icon drops the popup below
 * itself, and the popup's share button closes the popup and offers the page URL as plain text.
 */
package cn.zalvovo.shopping.ui;

import android.content.Intent;
import android.view.View;

import com.zazaj.travel.sanya.R;

class WebClickListener implements View.OnClickListener{
	final WebDetailFragment fragment;
	
	WebClickListener(WebDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			fragment.goBack();
			break;
		case R.id.overflow_tag:
			fragment.popup.showAsDropDown(fragment.overflowButton);
			break;
		case R.id.btn_share_goods:
			fragment.popup.dismiss();
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT,fragment.url);
			// createChooser shows the app picker every time, even when a default sharing app is
			// set.
			fragment.startActivity(Intent.createChooser(intent,"分享到..."));
			
			break;
		}

	}
}
