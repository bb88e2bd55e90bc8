package cz.pridador.base.widget.state;

/**
 * Resource IDs used by the state widgets.
 */
public final class StateDrawableIds {
    /**
     * Compile-time constant inlined by callers; recompile them after changing it.
     */
    public static final int drawableId = 2131230860;
}
