package cz.pridador.base.widget.text.compose.button

/**
 * Style variant for a button.
 */
public enum class ButtonStyle {

    /**
     * Primary button style.
     */
    PRIMARY,

    /**
     * Secondary button style.
     */
    SECONDARY,

    /**
     * Tertiary button style.
     */
    TERTIARY,

    /**
     * Delete button style.
     */
    DELETE,

    /**
     * Flat primary button style.
     */
    FLAT_PRIMARY,

    /**
     * Flat secondary button style.
     */
    FLAT_SECONDARY,

    /**
     * Flat tertiary button style.
     */
    FLAT_TERTIARY,

    /**
     * Flat delete button style.
     */
    FLAT_DELETE,
}
