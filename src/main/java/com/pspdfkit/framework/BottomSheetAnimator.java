/*
 * Drives the bottom sheet's two kinds of motion: translation slides on the sheet's own view
 * property animator, and integer height tweens on a ValueAnimator whose frames go to the callback.
 * Each entry point cancels running motion first, then reports onSettleStart, and reports
 * onSettleEnd when the motion finishes, so the callback can track a settling state.
 */
package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

final class BottomSheetAnimator {
    /**
     * Package-visible so BottomSheetLayout and BottomSheetSlideUpListener can run their own slides
     * on the same sheet and callback.
     */
    final BottomSheetLayout sheet;
    private ValueAnimator animator;
    final AnimationCallback callback;

    public interface AnimationCallback {
        @UiThread
        void onHeightChanged(int i);

        @UiThread
        void onHide2();

        @UiThread
        void onSettleEnd();

        @UiThread
        void onSettleStart();

        @UiThread
        void onShow2();
    }

    public BottomSheetAnimator(@NonNull BottomSheetLayout sheet, @NonNull AnimationCallback callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @UiThread
    public final void slideToPosition(final int currentHeight, final int newHeight, @Nullable final Runnable endAction) {
        cancelAnimation();
        callback.onSettleStart();

        // The sheet is already laid out taller than its old height, so it is pushed down by the
        // difference to look unchanged and then slides up to zero. For example, height 300 and
        // currentHeight 200 give translationY 100, which eases to 0.
        if (sheet.getHeight() > currentHeight) {
            sheet.setTranslationY(sheet.getHeight() - currentHeight);
            sheet.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(0);
            if (endAction != null) {
                ViewCompat.animate(sheet).withEndAction(endAction);
            }
        } else if (sheet.getHeight() > newHeight) {
            sheet.setTranslationY(0.f);
            sheet.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(sheet.getHeight() - newHeight);
        } else {
            // There is no size difference to animate, so settling ends at once and endAction runs
            // synchronously.
            callback.onSettleEnd();
            if (endAction != null) {
                endAction.run();
            }
            return;
        }

        ViewCompat.animate(sheet).withEndAction(new Runnable() {
            @Override
            public void run() {
                callback.onSettleEnd();
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
    }

    @UiThread
    public final void animateValues(final int... values) {
        OvershootInterpolator interpolator = new OvershootInterpolator();
        // This cancel comes before onSettleStart because a cancelled ValueAnimator still fires
        // onAnimationEnd, and that onSettleEnd must land before the new settle starts.
        cancelAnimation();
        callback.onSettleStart();

        animator = ValueAnimator.ofInt(values);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame passes on an int tweened through the values. For example, (250, 100)
                // runs down past 100 with the overshoot and then returns to 100.
                callback.onHeightChanged((int) valueAnimator.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onSettleEnd();
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @UiThread
    public final void cancelAnimation() {
        sheet.animate().cancel();
        if (animator != null) {
            animator.cancel();
        }
    }
}
