/*
 * Republishes the SkeletonFrameLayout and sliding-tab styleable arrays, with their attribute
 * indices, for this package.
 */
package cz.pridador.base.widget.state;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StateStyleable {
    public static final int[] SkeletonFrameLayout = R.styleable.SkeletonFrameLayout;
    public static final int SkeletonFrameLayout_color = R.styleable.SkeletonFrameLayout_color;
    public static final int SkeletonFrameLayout_autoStart = R.styleable.SkeletonFrameLayout_autoStart;
    public static final int[] slidingTabAttrs = R.styleable.slidingTabAttrs;
    /**
     * Shorter names for the slidingTabAttrs_ indices; use them only with the slidingTabAttrs
     * array.
     */
    public static final int tabTextColorAttr = R.styleable.slidingTabAttrs_tabTextColorAttr;
    public static final int minTabWidthAttr = R.styleable.slidingTabAttrs_minTabWidthAttr;
}
