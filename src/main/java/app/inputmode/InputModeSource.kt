/*
 * Exposes the current input mode and a request call that answers true or false.
 */
package app.inputmode

interface InputModeSource {
    fun getInputMode(): InputMode

    fun requestInputMode(inputMode: InputMode): Boolean
}
