package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class DrawableIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int drawablePlaceholder = 2131559031;
}
