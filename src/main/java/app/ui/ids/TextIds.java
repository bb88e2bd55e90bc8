/*
 * Holds two fixed int identifiers, messageId and titleId, as compile-time constants.
 */
package app.ui.ids;

public final class TextIds {
    public static final int messageId = 2131887423;
    public static final int titleId = 2131887216;
}
