package com.selmetia.sdk.download;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

/**
 * The popup's ad area: a switcher that shows the loading view until the first ad is there.
 * Clicking it (id 107) opens the ad.
 */
class AdSlotView extends RelativeLayout {
    final PopupView popup;
    private final ViewSwitcher switcher;

    AdSlotView(PopupView popup, Context context) {
        super(context);
        this.popup = popup;
        switcher = popup.createSwitcher();
        // The popup's click handler identifies this switcher by id 107.
        switcher.setId(107);
        switcher.setOnClickListener(popup);
        addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the ad of slot index, which becomes the current one; the switcher fades to its picture.
     */
    void display(int index) {
        // Set before the switch, so the click handler sees the ad that is on screen.
        popup.currentIndex = index;
        ImageView imageView = (ImageView) popup.switchAdView(switcher, "tag_server_ad");
        // index must be within popup.adList.
        imageView.setImageBitmap(popup.adList.get(index).adBitmap);
        switcher.showNext();
    }
}
