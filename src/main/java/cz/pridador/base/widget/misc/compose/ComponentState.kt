package cz.pridador.base.widget.misc.compose

/**
 * Creates shared contract for components that can use different behaviour in different states
 */
enum class ComponentState { DEFAULT, SELECTED, DISABLED, FOCUSED, ERROR }
