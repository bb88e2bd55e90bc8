package cz.pridador.base.widget.misc;

/**
 * Resource IDs used by the miscellaneous widgets.
 */
public final class MiscDrawableIds {
    /**
     * Static final ints are inlined into callers, so a changed value needs callers rebuilt.
     */
    public static final int firstDrawableId = 2131230846;

    public static final int secondDrawableId = 2131231038;
}
