/*
 * Two dimension resource identifiers, held as integer literal constants.
 */
package app.resources.ids;

public final class ResourceIdsDimen {
    public static final int dimenStart = 2131165301;
    public static final int dimenEnd = 2131165302;
}
