/*
 * Holds four fixed int identifiers, emptyId, errorId, hintId and labelId, as compile-time
 * constants.
 */
package app.ui.resources;

public final class StringIds {
    public static final int emptyId = 2131887476;
    public static final int errorId = 2131887397;
    public static final int hintId = 2131887259;
    public static final int labelId = 2131886653;
}
