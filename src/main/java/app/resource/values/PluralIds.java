/*
 * Three plural resource ids, each a static final int constant used for lookups.
 */
package app.resource.values;

/**
 * Compiled resource ids.
 */
public final class PluralIds {

    public static final int pluralItems = 2131755015;
    public static final int pluralTracks = 2131755016;
    public static final int pluralBooks = 2131755020;
}
