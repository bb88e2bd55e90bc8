/*
 * Holds the current input mode in Compose state, so reads of getInputMode during composition
 * update after setInputMode. Requests are only checked by the filter and never change the mode.
 */
package app.inputmode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputModeHolder(
    initial: InputMode,
    private val inputModeFilter: (InputMode) -> Boolean,
) : InputModeSource {
    private val inputModeState: MutableState<InputMode> = mutableStateOf(initial)

    override fun getInputMode(): InputMode = inputModeState.value

    override fun requestInputMode(inputMode: InputMode): Boolean = inputModeFilter(inputMode)

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
