package cz.pridador.base.widget.list;

/**
 * Resource IDs used by the list widgets.
 */
public final class ListDimensionIds {
    /**
     * Compile-time constant, so callers inline it; changing it requires recompiling them.
     */
    public static final int dimensionId = 2131165460;
}
