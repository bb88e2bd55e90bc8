/*
 * Holds the title and message text resource IDs, assigned at class load.
 */
package app.res.layout2;

public final class ResIdsText {
    public static final int messageId;
    public static final int titleId;

    static {
        titleId = 2131887064;
        messageId = 2131887104;
    }
}
