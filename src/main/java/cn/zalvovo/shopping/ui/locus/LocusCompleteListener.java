/*
 * Reacts to a finished pattern on LocusFindFragment's lock view by showing a cancelable loading
 * dialog, then requesting the featured item and showing a toast with the mystica string; the drawn
 * password is not used.
 */
package cn.zalvovo.shopping.ui.locus;

import android.content.Context;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.util.DialogUtils;
import cn.zalvovo.shopping.widget.OnLocusCompleteListener;

import com.zazaj.travel.sanya.R;

class LocusCompleteListener implements OnLocusCompleteListener {

    final LocusFindFragment owner;
    final Context context;

    LocusCompleteListener(LocusFindFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onPasswordComplete(String passWord) {
        // Stored on the fragment before the request starts, because DetailCallback dismisses the
        // dialog through owner.dialog.
        owner.dialog = DialogUtils.createLoadingDialog(context, "");
        owner.dialog.setCancelable(true);
        owner.dialog.setOnCancelListener(new DialogCancelListener(this));
        owner.dialog.show();
        // With no context from getActivity() the dialog stays open until the user cancels it, which clears
        // the pattern.
        if (owner.getActivity() != null) {
            owner.fetchDetail(owner
                    .getActivity());
            ToastHelper.show(context,owner.getString(R.string.mystica));
        }
    }
}
