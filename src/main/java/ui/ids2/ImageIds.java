package ui.ids2;

/**
 * static final int values are inlined into callers, so changing one requires recompiling them.
 */
public final class ImageIds {
    public static final int IMAGE = 2131231166;
}
