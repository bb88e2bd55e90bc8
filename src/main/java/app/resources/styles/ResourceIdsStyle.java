/*
 * Two style resource identifiers held as integer literal constants.
 */
package app.resources.styles;

public final class ResourceIdsStyle {
    public static final int styleDefault = 2131886517;
    public static final int styleDialog = 2131887387;
}
