package app.resource.values;

/**
 * Compiled resource ids.
 */
public final class ThemeIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int themeMain = 2130968584;
}
