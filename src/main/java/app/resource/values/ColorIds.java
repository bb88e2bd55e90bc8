package app.resource.values;

/**
 * Compiled resource ids.
 */
public final class ColorIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int colorPrimary = 2130903062;
}
