/*
 * Holds one dimension resource ID, assigned when the class loads.
 */
package app.res.dimen;

public final class ResIdsDimen {
    public static final int dimenValue;

    static {
        dimenValue = 2131427381;
    }
}
