package cz.pridador.base.widget.misc;

/**
 * Resource IDs used by the miscellaneous widgets.
 */
public final class MiscColorIds {
    /**
     * Both color IDs are compile-time constants that callers inline, so edits need recompiling
     * callers.
     */
    public static final int firstColorId = 2131099848;

    public static final int secondColorId = 2131100477;
}
