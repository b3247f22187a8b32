/*
 * While a PraiseCallback's vote animation runs, shows the animated label of that row, and hides it
 * when the animation ends. Vote type 0 uses the good label; any other type uses the bad label.
 */
package cn.zalvovo.shopping.adapter;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final PraiseCallback praise;

    PraiseAnimationListener(PraiseCallback praise) {
        this.praise = praise;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (praise.voteType == 0) {
            praise.holder.goodAnim.setVisibility(View.VISIBLE);
        } else {
            praise.holder.badAnim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (praise.voteType == 0) {
            // GONE rather than INVISIBLE, so the label takes no layout space between votes.
            praise.holder.goodAnim.setVisibility(View.GONE);
        } else {
            praise.holder.badAnim.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
