/*
 * Two integer resource ids, inlined as constants into every caller.
 */
package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class IntegerIds {

    public static final int integerMax = 2131623937;
    public static final int integerDefault = 2131623980;
}
