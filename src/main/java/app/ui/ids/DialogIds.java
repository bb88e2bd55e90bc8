/*
 * Holds two fixed int identifiers, primaryId and secondaryId, as compile-time constants.
 */
package app.ui.ids;

public final class DialogIds {
    public static final int primaryId = 2131362513;
    public static final int secondaryId = 2131362514;
}
