package cz.pridador.base.widget.state;

/**
 * Resource IDs used by the state widgets.
 */
public final class StateStringIds {
    /**
     * These string IDs are compile-time constants; callers keep old values until rebuilt.
     */
    public static final int firstStringId = 2131886464;

    public static final int secondStringId = 2131887259;

    public static final int thirdStringId = 2131887396;

    public static final int fourthStringId = 2131887476;
}
