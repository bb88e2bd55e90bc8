package cz.pridador.base.widget.misc;

/**
 * Resource IDs used by the miscellaneous widgets.
 */
public final class MiscLayoutIds {
    /**
     * Compile-time constant; callers keep the old value until they are recompiled.
     */
    public static final int layoutId = 2131558687;
}
