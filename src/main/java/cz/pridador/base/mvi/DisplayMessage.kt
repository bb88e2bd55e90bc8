/*
 * Sealed base for messages that DataState.Empty can carry, each with a text description.
 */
package cz.pridador.base.mvi

sealed class DisplayMessage {
    abstract val description: String
}
