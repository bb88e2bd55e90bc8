/*
 * Holds three ints, assigned in a static initializer, so they are read at run time instead of
 * being inlined as constants.
 */
package app.resources.ids3;

public final class DimenResource {
    public static final int firstDimen;
    public static final int secondDimen;
    public static final int thirdDimen;

    static {
        firstDimen = 2131165389;
        secondDimen = 2131165390;
        thirdDimen = 2131165391;
    }
}
