/*
 * Holds one fixed int constant that callers reference by name.
 */
package app.resourceids;

public final class TitleStringIds {

	public static final int STRING_TITLE = 2131951623;
}
