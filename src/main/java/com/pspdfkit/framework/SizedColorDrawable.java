package com.pspdfkit.framework;

import android.graphics.drawable.ColorDrawable;

/**
 * A ColorDrawable whose intrinsic width and height are taken from its bounds.
 */
public final class SizedColorDrawable extends ColorDrawable {
    public SizedColorDrawable(final int color, final int width, final int height) {
        super(color);
        setBounds(0, 0, width, height);
    }

    @Override
    public int getIntrinsicHeight() {
        // ColorDrawable otherwise reports -1. Returning the bounds lets layouts size it.
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }
}
