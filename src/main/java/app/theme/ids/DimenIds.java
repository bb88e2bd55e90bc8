package app.theme.ids;

/**
 * Holds one dimension resource id as an inlined compile-time constant.
 */
public final class DimenIds {

    public static final int DIMEN_MARGIN = 2131165306;
}
