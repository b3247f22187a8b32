/*
 * RecyclerView adapter for a detail page. Position 0 is always a header (type 2). Every later item
 * is a text row (type 1) when its text is non-empty, and an image row (type 0) otherwise.
 * createHolder inflates the matching layout and records the type in the DetailViewHolder, and
 * bindItem switches on that recorded type to fill the views. setItems copies the given list into
 * the adapter's own list.
 */
package cn.zalvovo.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

import cn.zalvovo.shopping.model.DetailItem;
import cn.zalvovo.shopping.util.ImageHelper;

public class DetailAdapter extends RecyclerView.Adapter {

    private List<DetailItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The header type depends only on position, so the first item's text field is never
        // checked.
        if (position == 0) {
            viewType = 2;
        } else {
            // Example: items at positions 1 and 2 with text "" and "abc" get types 0 and 1.
            viewType = TextUtils.isEmpty(items.get(position).text) ? 0 : 1;
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The cast holds because createHolder builds only DetailViewHolder instances.
        bindItem((DetailViewHolder) viewHolder, position);
    }

    public void bindItem(DetailViewHolder holder, int position) {
        DetailItem item = items.get(position);
        // Switches on the holder's recorded type, which matches getItemViewType because
        // RecyclerView reuses a holder only for a position of the same view type.
        switch (holder.viewType) {
            case 0:
                ImageHelper.loadIconWithListener(holder.detailImage, item.imageUrl, new DefaultIconCallback(this));
                break;
            case 1:
                holder.detailText.setText(item.text);
                break;
            case 2:
                ImageHelper.loadImageWithListener(holder.headBackground, item.headImageUrl, new TranslateIconCallback(this));
                holder.headTitle.setText(item.title);
                ImageHelper.loadCircleIcon(holder.userIcon, item.userIconUrl);
                holder.userName.setText(item.userName);
                holder.commentCount.setText(item.commentCount);
                holder.readCount.setText(item.readCount);
                holder.dateText.setText(item.date);
                break;
        }
    }

    public void setItems(List<DetailItem> list) {
        // A null list is ignored, while an empty list clears the adapter; the list is copied, so
        // later changes to the caller's list do not show here.
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public DetailViewHolder createHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, 1 or 2; getItemViewType produces only these
        // three.
        DetailViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                // Inflated with a null parent, so the layout params on the item XML's root element
                // are not applied.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_recycle_iv_item, null);
                holder = new DetailViewHolder(view, 0);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_recycle_tv_item, null);
                holder = new DetailViewHolder(view, 1);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_head, null);
                holder = new DetailViewHolder(view, 2);
                break;
        }

        return holder;
    }
}
