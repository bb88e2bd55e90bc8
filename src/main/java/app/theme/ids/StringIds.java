package app.theme.ids;

/**
 * Holds one string resource id as an inlined compile-time constant.
 */
public final class StringIds {

    public static final int STRING_TITLE = 2131951623;
}
