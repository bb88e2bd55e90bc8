package app.resources.ids2;

/**
 * Holds one integer resource id as an inlined compile-time constant.
 */
public final class IntegerIds {

    public static final int MAX_RETRY_COUNT = 2131755014;
}
