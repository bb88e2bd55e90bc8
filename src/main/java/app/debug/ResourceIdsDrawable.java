/*
 * Four drawable resource identifiers, fixed as integer literal constants for other code to look
 * up.
 */
package app.debug;

public final class ResourceIdsDrawable {
    public static final int iconPlay = 2131231060;
    public static final int iconPause = 2131231062;
    public static final int iconNext = 2131231301;
    public static final int iconPrevious = 2131231354;
}
