package com.pspdfkit.framework;

/**
 * Used by BottomSheetLayout, which takes the larger of its own minimum and getMinimumHeight, and
 * the smaller of its limit and getMaximumHeight.
 */
@SuppressWarnings("RedundantModifiersForInterface")
public interface SizedContent {

    /**
     * Returns suggested view height based on padding, etc., excluding items scrolled outside the
     * view port for {@link android.widget.ScrollView ScrollViews} and the like.  Note that the
     * suggested height will be clamped between {@code getMinimumHeight} and {@code getMaximumHeight}.
     *
     * @return suggested height
     */
    public abstract int getSuggestedHeight();

    /**
     * Returns maximum view height based on padding, etc.
     *
     * @return maximum height
     */
    public abstract int getMaximumHeight();

    /**
     * Returns minimum view height based on padding, etc.
     *
     * @return minimum height
     */
    public abstract int getMinimumHeight();
}
