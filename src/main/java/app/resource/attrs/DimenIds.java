package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class DimenIds {

    /**
     * Each value must stay unique within the app's resource table.
     */
    public static final int dimenMargin = 2131099878;
}
