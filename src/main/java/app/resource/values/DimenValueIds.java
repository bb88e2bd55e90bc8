/*
 * Four dimension resource ids, held as constants that the compiler inlines where they are used.
 */
package app.resource.values;

/**
 * Compiled resource ids.
 */
public final class DimenValueIds {

    public static final int dimenSmall = 2131165894;
    public static final int dimenMedium = 2131165895;
    public static final int dimenLarge = 2131165897;
    public static final int dimenXLarge = 2131165946;
}
