package cz.pridador.base.widget.text.compose.button

/**
 * Arrangement of content within a button.
 */
public enum class ContentArrangement {

    /**
     * The content is centered.
     */
    CENTER,

    /**
     * The content is spread out with space between the elements.
     */
    SPACE_BETWEEN,

    /**
     * The content is placed at the start.
     */
    START,
}
