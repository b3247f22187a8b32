/*
 * Adapter over a post's picture URLs for the waterfall list. newView inflates a cell and stores a
 * PicViewHolder as its tag, and bindView reads that holder back to load the URL at the index into
 * its image view. Item ids equal positions, and PhotoItemClickListener passes the id on as the
 * picture position.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.shopping.adapter.AbstractListAdapter;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

class PhotoGridAdapter extends AbstractListAdapter {

	private String[] urls;

	public PhotoGridAdapter(String[] urls) {
		this.urls = urls;
	}

	@Override
	protected View newView(Context context, int index) {
		final View v = LayoutInflater.from(context).inflate(
				R.layout.detail_pic_item, null);
		PicViewHolder holder = new PicViewHolder();
		holder.imageView = (ImageView) v.findViewById(R.id.iv_show);
		v.setTag(holder);
		return v;
	}
	
	public String getPhotoUrl(int position){
			return urls[position];
	}

	@Override
	protected void bindView(View view, int index) {
		PicViewHolder holder = (PicViewHolder) view.getTag();
		String url = getPhotoUrl(index);
		ImageHelper.loadImage(holder.imageView, url);
	}

	// at most 6 pictures are shown
	@Override
	public int getCount() {
		// For example, seven URLs give a count of 6, so URLs past the sixth are never bound.
		return urls.length <= 6 ? urls.length : 6;
	}

	@Override
	public Object getItem(int arg0) {
		return getPhotoUrl(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

}
