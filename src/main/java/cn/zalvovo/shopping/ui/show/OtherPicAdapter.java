/*
 * Serves the picture URLs of the topic in OtherTopicDetailFragment to its waterfall list, showing
 * at most six. newView inflates a detail_pic_item cell and stores its ImageView in a PicViewHolder
 * set as the view tag. bindView then only fetches the URL by position and passes it to
 * ImageHelper.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.shopping.adapter.AbstractListAdapter;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

class OtherPicAdapter extends AbstractListAdapter
{
    private String[] pics;

    public OtherPicAdapter( String[] pics )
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
        // With 8 URLs the count is 6, so pictures 7 and 8 never get a cell.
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
        // OtherTopicItemClickListener sends this id as the atlas start position.
        return position;
    }
}
