/*
 * Wraps an Int as an inline class with two named modes, Touch and Keyboard.
 */
package app.inputmode

@JvmInline
value class InputMode(private val value: Int) {
    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }
    /**
     * Any code other than those two prints as "Error".
     */
    override fun toString(): String {
        return when (value) {
            Touch.value -> "Touch"
            Keyboard.value -> "Keyboard"
            else -> "Error"
        }
    }
}
