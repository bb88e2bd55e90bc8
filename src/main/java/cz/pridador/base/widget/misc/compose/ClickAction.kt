package cz.pridador.base.widget.misc.compose

/**
 * Creates shared click action definition for Composables.
 */
sealed class ClickAction {
    /**
     * Pairs the click handler with the state the component renders in.
     */
    data class Clickable(
        val onClick: () -> Unit,
        val state: ComponentState = ComponentState.DEFAULT,
    ) : ClickAction()

    object NotClickable : ClickAction()
}
