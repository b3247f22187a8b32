package cn.zalvovo.shopping.ui;

import android.os.Bundle;

import cn.zalvovo.shopping.model.GoodsCache;

/**
 * Static helpers that open detail screens from an existing AbstractFragment through its
 * startFragment. Goods go to StrategyDetailFragment as a parcelable under "detail_key", and URLs
 * go to WebDetailFragment as a string under "bundle_detail_url".
 */
public class FragmentLauncher {
    public static void showDetail(AbstractFragment aFrag,GoodsCache aGoods){
        StrategyDetailFragment fragment = new StrategyDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("detail_key",aGoods);

        // StrategyDetailFragment.onCreate reads "detail_key" from getArguments(), so the bundle is
        // attached to the fragment here, before the fragment is created.
        fragment.setArguments(bundle);
        aFrag.startFragment(fragment,bundle,"DetailFragment");

    }

    public static void showDetailWithListener(AbstractFragment aFrag,GoodsCache aGoods,
                                              CollectCallback anListener){
        StrategyDetailFragment fragment = new StrategyDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("detail_key",aGoods);

        // The listener is stored on the fragment instance rather than in the bundle, so it is not
        // part of the fragment's arguments.
        fragment.setDetailListener(anListener);

        aFrag.startFragment(fragment,bundle,"DetailFragment");

    }

    public static void showUrl(AbstractFragment aFrag,String aUrl){
        WebDetailFragment fragment = new WebDetailFragment();
        Bundle bundle = new Bundle();

        // WebDetailFragment loads nothing when this string is null or empty.
        bundle.putString("bundle_detail_url",aUrl);

        aFrag.startFragment(fragment,bundle);
    }
}
