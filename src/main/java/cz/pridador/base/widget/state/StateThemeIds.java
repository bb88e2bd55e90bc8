package cz.pridador.base.widget.state;

/**
 * Resource IDs used by the state widgets.
 */
public final class StateThemeIds {
    /**
     * Static final int inlined at compile time; rebuild callers after changing it.
     */
    public static final int themeId = 2131952313;
}
