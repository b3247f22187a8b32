/*
 * RecyclerView holder whose looked-up views depend on the view type passed in. Type 0 finds a
 * single image and type 1 a single text. Type 2 finds the header's background, title, round user
 * icon, user name, comment count, read count and date. Fields for the other types stay null, and
 * any other type finds no views at all.
 */
package cn.zalvovo.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

class DetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so binding code can tell which of the fields below were filled and which are null.
     */
    int viewType;

    ImageView detailImage;

    TextView detailText;

    ImageView headBackground;

    TextView headTitle;
    CircleImageView userIcon;
    TextView userName;
    TextView commentCount;
    TextView readCount;
    TextView dateText;

    public DetailViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        switch (viewType) {
            case 0:
                detailImage = (ImageView) itemView.findViewById(R.id.detail_iv);
                break;
            case 1:
                detailText = (TextView) itemView.findViewById(R.id.detail_tv);
                break;
            case 2:
                headBackground = (ImageView) itemView.findViewById(R.id.detail_head_bg);
                headTitle = (TextView) itemView.findViewById(R.id.detail_head_title);
                userIcon = (CircleImageView) itemView.findViewById(R.id.detail_user_icon);
                userName = (TextView) itemView.findViewById(R.id.detail_user_name);
                commentCount = (TextView) itemView.findViewById(R.id.detail_comment_amount);
                readCount = (TextView) itemView.findViewById(R.id.detail_read_amount);
                dateText = (TextView) itemView.findViewById(R.id.detail_date);
                break;
        }
    }
}
