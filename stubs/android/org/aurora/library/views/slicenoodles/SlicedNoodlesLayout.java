// Stands in for the in-house slice-exit library's SlicedNoodlesLayout (not served anywhere): a
// layout whose content follows a sideways drag; let go past a third of the width, the content
// slides off and the exit listener is told, otherwise it slides back.
package org.aurora.library.views.slicenoodles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class SlicedNoodlesLayout extends RelativeLayout {
    public static final int DIRECTION_HORIZONTAL = 0;

    private final int touchSlop;
    private e sliceExitListener;
    private a interceptAdapter;
    private boolean dragging;
    private float downX;
    private float downY;

    public SlicedNoodlesLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSliceExitListener(e listener) {
        sliceExitListener = listener;
    }

    /**
     * Without an adapter every sideways drag slides the content.
     */
    public void setInterceptTouchEventAdapter(a adapter) {
        interceptAdapter = adapter;
    }

    /**
     * A slide starts once the touch has moved sideways past the slop and the adapter lets it.
     */
    private boolean startDrag(MotionEvent ev) {
        float elapsedX = ev.getX() - downX;
        float elapsedY = ev.getY() - downY;
        if (Math.abs(elapsedX) > touchSlop && Math.abs(elapsedX) > Math.abs(elapsedY)) {
            dragging = interceptAdapter == null || interceptAdapter.shouldIntercept(ev, elapsedX,
                    elapsedY, false, DIRECTION_HORIZONTAL);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return false;
        }
        return dragging || ev.getAction() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    scrollTo((int) (downX - ev.getX()), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                break;
        }
        return true;
    }

    /**
     * Slides the content off the side it was dragged towards, or back into place.
     */
    private void settle() {
        int offset = getScrollX();
        final boolean exit = Math.abs(offset) > getWidth() / 3;
        ValueAnimator animator = ValueAnimator.ofInt(offset, exit ? Integer.signum(offset) * getWidth() : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (exit && sliceExitListener != null) {
                    sliceExitListener.a(SlicedNoodlesLayout.this);
                }
            }
        });
        animator.start();
    }
}
