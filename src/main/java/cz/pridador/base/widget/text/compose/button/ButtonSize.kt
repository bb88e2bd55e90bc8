package cz.pridador.base.widget.text.compose.button

/**
 * Size of a button.
 */
public enum class ButtonSize {

    /**
     * Small size button.
     */
    SMALL,

    /**
     * Normal size button.
     */
    NORMAL,

    /**
     * Large size button.
     */
    LARGE,
}
