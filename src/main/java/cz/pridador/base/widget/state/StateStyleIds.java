package cz.pridador.base.widget.state;

/**
 * Resource IDs used by the state widgets.
 */
public final class StateStyleIds {
    /**
     * All four style IDs are inlined into callers, so changes need recompiling them.
     */
    public static final int firstStyleId = 2131820554;

    public static final int secondStyleId = 2131820557;

    public static final int thirdStyleId = 2131820558;

    public static final int fourthStyleId = 2131820561;
}
