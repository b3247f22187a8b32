/*
 * Hosts the pattern-lock screen: the inflated view is kept across onCreateView calls, and its
 * LocusPassWordView reports finished patterns to LocusCompleteListener. That listener starts
 * fetchDetail, and DetailCallback handles the reply. The lockView and dialog fields are
 * package-visible because those helper classes read and write them. The pattern is cleared when
 * the fragment resumes and when it is destroyed.
 */
package cn.zalvovo.shopping.ui.locus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.AbstractFragment;
import cn.zalvovo.shopping.widget.LocusPassWordView;

import com.zazaj.travel.sanya.R;

public class LocusFindFragment extends AbstractFragment {

    LocusPassWordView lockView;
    Dialog dialog;
    private View rootView;

    private void bindLockView(Context context) {
        lockView = (LocusPassWordView) rootView
                .findViewById(com.zazaj.travel.sanya.R.id.lpwv_find);
        lockView.setOnCompleteListener(new LocusCompleteListener(this, context));
    }

    /**
     * Each call sends a new fetchFeatured request with its own DetailCallback; nothing here
     * cancels an earlier request.
     */
    void fetchDetail(Context context) {
        ApiManager.getShopApi().fetchFeatured(context,
                new DetailCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only once keeps the existing lock view and its listener when the fragment's
        // view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mystica, null);
            bindLockView(rootView.getContext());
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.mystica);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lockView != null) {
            lockView.resetDelayed();
        }
    }

    @Override
    public void onDestroy() {
        // The pattern is cleared before the superclass hook runs, the reverse of the order used in
        // onResume().
        if (lockView != null) {
            lockView.resetDelayed();
        }
        super.onDestroy();
    }
}
