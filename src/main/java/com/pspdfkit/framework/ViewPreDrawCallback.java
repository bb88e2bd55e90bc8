/*
 * Makes a pre-draw listener one-shot: on the first pre-draw it unregisters itself from the view's
 * current ViewTreeObserver, then forwards the call and returns the wrapped listener's result,
 * which decides whether drawing goes ahead.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewPreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final ViewTreeObserver.OnPreDrawListener listener;

    public ViewPreDrawCallback(View view, ViewTreeObserver.OnPreDrawListener onPreDrawListener) {
        this.view = view;
        this.listener = onPreDrawListener;
    }

    @Override
    public final boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return this.listener.onPreDraw();
    }
}
