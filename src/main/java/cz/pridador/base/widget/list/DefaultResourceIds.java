package cz.pridador.base.widget.list;

/**
 * Default colours of the list rows.
 */
public final class DefaultResourceIds {
    public static final int BACKGROUND_COLOR = R.color.defaultBackgroundColor;
    public static final int textColor = R.color.defaultTextColor;

    private DefaultResourceIds() {
    }
}
