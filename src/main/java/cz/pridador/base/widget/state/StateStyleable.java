package cz.pridador.base.widget.state;

/**
 * Attributes of the state views.
 */
public final class StateStyleable {
    public static final int[] SkeletonFrameLayout = R.styleable.SkeletonFrameLayout;
    public static final int SkeletonFrameLayout_autoStart = R.styleable.SkeletonFrameLayout_autoStart;
    public static final int SkeletonFrameLayout_color = R.styleable.SkeletonFrameLayout_color;

    private StateStyleable() {
    }
}
