/*
 * Holds a single resource ID constant set in the static initializer.
 */
package app.res.catalog;

public final class ResIdsSingle {
    public static final int singleId;

    static {
        singleId = 2130968868;
    }
}
