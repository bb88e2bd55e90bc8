package ui.ids2;

/**
 * static final int values are inlined into callers, so changing one requires recompiling them.
 */
public final class ViewIds {
    public static final int FIRST = 2131362771;
    public static final int SECOND = 2131363334;
}
