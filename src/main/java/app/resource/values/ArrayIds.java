package app.resource.values;

/**
 * Compiled resource ids.
 */
public final class ArrayIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int arrayGenres = 2131820557;
}
