/*
 * Adapts an array of picture URLs to a list of image cells, capped at six. newView inflates a
 * detail_pic_item cell and keeps its ImageView in a PicViewHolder stored as the view tag, so
 * bindView only looks up the URL by position and passes it to ImageHelper.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.shopping.adapter.AbstractListAdapter;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

class DetailPicAdapter extends AbstractListAdapter
{
    private String[] pics;

    public DetailPicAdapter( String[] pics )
    {
        this.pics = pics;
    }

    @Override
    protected View newView( Context context, int position )
    {
        View view = LayoutInflater.from( context ).inflate( R.layout.detail_pic_item, null );
        PicViewHolder holder = new PicViewHolder();
        holder.imageView = (ImageView) view.findViewById( R.id.iv_show );
        view.setTag( holder );
        return view;
    }

    public String getPicUrl( int position )
    {
        return pics[position];
    }

    @Override
    protected void bindView( View view, int position )
    {
        PicViewHolder holder = (PicViewHolder) view.getTag();
        String url = getPicUrl( position );
        ImageHelper.loadImage( holder.imageView, url );
    }

    /**
     * 最多显示6张
     */
    @Override
    public int getCount()
    {
        // Example: 9 URLs give a count of 6, so positions 6 to 8 are never bound; 4 URLs give 4.
        return pics.length <= 6 ? pics.length : 6;
    }

    @Override
    public Object getItem( int position )
    {
        return getPicUrl( position );
    }

    @Override
    public long getItemId( int position )
    {
        // Ids equal positions, so an id maps straight back to an index of pics.
        return position;
    }
}
