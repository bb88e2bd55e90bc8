/*
 * Three fixed int identifiers for strings, used through the field names.
 */
package app.galsalix.res;

public final class StringIds {

    public static final int stringTitle = 2131886265;
    public static final int stringMessage = 2131886533;
    public static final int stringAction = 2131887364;

}
