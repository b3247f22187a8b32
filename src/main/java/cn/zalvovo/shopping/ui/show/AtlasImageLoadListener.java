/*
 * Acts on the load started by AtlasPagerAdapter for a page. Only the overload given a Bitmap does
 * anything: it hides the loading group that AtlasFragment stored on the image view under R.id.tag.
 */
package cn.zalvovo.shopping.ui.show;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.travel.sanya.R;

class AtlasImageLoadListener implements org.aurora.library.d.b.f.a {
    final AtlasPagerAdapter pagerAdapter;

    AtlasImageLoadListener(AtlasPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ViewGroup group = (ViewGroup) view.getTag(R.id.tag);
        // Views without that tag return null and are skipped.
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(String imageUri, View view, org.aurora.library.d.b.a.b failReason) {
    }
}
