/*
 * When the user cancels the loading dialog that opens after a pattern is drawn, schedules the
 * fragment's pattern view to clear, reaching it through LocusCompleteListener's owner.
 */
package cn.zalvovo.shopping.ui.locus;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final LocusCompleteListener owner;

    DialogCancelListener(LocusCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.owner.lockView.resetDelayed();
    }
}
