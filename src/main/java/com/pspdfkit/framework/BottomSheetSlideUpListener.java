/*
 * Slides a sheet in from below once a layout has given it a height. It places the sheet one full
 * height down, animates the translation to zero over 150ms, then reports settle end and onShow2,
 * which the sheet's callback turns into show().
 */
package com.pspdfkit.framework;

import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

public final class BottomSheetSlideUpListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BottomSheetLayout sheet;

    public BottomSheetSlideUpListener(BottomSheetLayout sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onGlobalLayout() {
        final BottomSheetAnimator animator = this.sheet.sheetAnimator;
        animator.cancelAnimation();
        animator.callback.onSettleStart();
        animator.sheet.animate().setInterpolator(new MotionInterpolators.ShowInterpolator()).setDuration(150L);
        animator.sheet.setTranslationY(animator.sheet.getHeight());
        animator.sheet.animate().translationY(0.0f);
        ViewCompat.animate(animator.sheet).withEndAction(new Runnable() {
            @Override
            public final void run() {
                animator.callback.onSettleEnd();
                animator.callback.onShow2();
            }
        });
    }
}
