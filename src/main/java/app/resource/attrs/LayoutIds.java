package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class LayoutIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int layoutMain = 2131231294;
}
