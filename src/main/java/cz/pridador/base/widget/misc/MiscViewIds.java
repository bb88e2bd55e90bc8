package cz.pridador.base.widget.misc;

/**
 * Resource IDs used by the miscellaneous widgets.
 */
public final class MiscViewIds {
    /**
     * Inlined at compile time into every caller; change only together with recompiling them.
     */
    public static final int firstViewId = 2131362610;

    public static final int secondViewId = 2131363637;
}
