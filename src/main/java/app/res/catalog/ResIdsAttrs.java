package app.res.catalog;

/**
 * Set in the static block, so not constant expressions and not usable as case labels.
 */
public final class ResIdsAttrs {
    public static final int attrFirstId;
    public static final int attrSecondId;

    static {
        attrFirstId = 2130772023;
        attrSecondId = 2130772024;
    }
}
