/*
 * Toggles selection of one grid cell while capping the shared selectedList. With fewer than seven
 * entries, a click flips checked, updates the mark and background, and adds the item to the front
 * of selectedList or removes it. It records that change in selectedMap under the item's icon and
 * tells the listener. With seven or more, only a checked item can be deselected. A click on an
 * unchecked item sends message 0 to the adapter's handler instead.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import cn.zalvovo.shopping.model.Detail;

import com.zazaj.travel.sanya.R;

class ImageGridClickListener implements View.OnClickListener {
    final ImageGridAdapter owner;
    final int position;
    final Detail item;
    final ImageGridViewHolder holder;

    ImageGridClickListener(ImageGridAdapter owner, int position, Detail item, ImageGridViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path is read from the adapter's list at the stored position, which matches the
        // stored item while that list is unchanged.
        String path = owner.items.get(position).icon;
        if (owner.selectedList.size() < 7) {
            item.checked = !item.checked;
            if (item.checked) {
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);
                owner.selectedList.add(0, item);
                if (owner.listener != null)
                    owner.listener.onSelectionChanged(owner.selectedList.size() - 1);
                owner.getSelectedMap().put(path, item);
            } else if (!item.checked) {
                holder.selectedIcon.setImageResource(-1);
                holder.nameText.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedList.remove(item);
                if (owner.listener != null)
                    owner.listener.onSelectionChanged(owner.selectedList.size() - 1);
                owner.getSelectedMap().remove(path);
            }

        } else if (owner.selectedList.size() > 6) {
            // at the limit only deselection is allowed; selecting more notifies the handler
            if (item.checked) {
                // This branch is reached only for checked items, so this always sets checked to
                // false.
                item.checked = item.checked ? false : true;
                holder.selectedIcon.setImageResource(-1);
                holder.nameText.setBackgroundColor(Color.TRANSPARENT);
                if (owner.listener != null)
                    owner.listener.onSelectionChanged(owner.selectedList.size() - 2);
                owner.selectedList.remove(item);
                owner.getSelectedMap().remove(path);
            } else {
                Message.obtain(owner.handler, 0).sendToTarget();
            }
        }

    }
}
