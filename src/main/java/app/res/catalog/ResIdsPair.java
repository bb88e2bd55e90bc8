/*
 * Holds two resource ID constants, set once when the class loads.
 */
package app.res.catalog;

public final class ResIdsPair {
    public static final int pairFirstId;
    public static final int pairSecondId;

    static {
        pairFirstId = 2131165392;
        pairSecondId = 2131165461;
    }
}
