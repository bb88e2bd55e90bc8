package cz.pridador.base.utils.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * A class for handling the logging of events in the MVI flow of a ViewModel.
 *
 * This class provides helper functions for logging `MviIntent`s, `StateModifier`s,
 * and the resulting `State`.
 * It is designed to be used with an abstract `log` function, allowing for a flexible
 * logging implementation.
 */
abstract class ViewModelLogger {

    /**
     * Indicates whether logging is enabled.
     */
    abstract val loggingEnabled: Boolean

    abstract fun log(tag: String, message: String)

    // Breaks the toString() output into lines after opening brackets and commas,
    // indenting nested levels up to a depth of three.
    private fun Any.toIndentString(): String {
        val str = toString()
        return buildString(str.length) {
            var indent = 0
            fun line() {
                appendLine()
                repeat(indent * 2) { append(' ') }
            }
            for (char in str) {
                // All spaces are dropped, including those inside values.
                if (char == ' ') continue
                // Closing brackets break a line only at depths that opened one, keeping nesting
                // beyond three on one line.
                if ((char == ')' || char == ']') && --indent < 3) line()
                if (char == '=') append(' ')
                append(char)
                if (char == '=') append(' ')
                if (char == '(' || char == '[' || char == ',') {
                    if (char != ',') indent++
                    if (indent <= 3) line()
                }
            }
        }
    }

    internal fun <I : MviIntent> Flow<I>.logIntent(vmTag: String?): Flow<I> {
        return onEach { currIntent ->
            if (loggingEnabled) {
                log(vmTag ?: "ViewModel", "intent: $currIntent")
            }
        }
    }

    internal fun <S : State, T : StateModifier<S>> Flow<T>.logResult(vmTag: String?): Flow<T> {
        return onEach { currResult ->
            if (loggingEnabled) {
                // A null tag is logged as empty.
                log(vmTag ?: "ViewModel", "result: ${currResult.tag.orEmpty()} $currResult")
            }
        }
    }

    // Logs the resulting state of the ViewModel.
    internal fun <S : State> Flow<S>.logState(vmTag: String?): Flow<S> {
        return onEach { newState ->
            if (loggingEnabled) {
                // Each line is logged separately, framed by a top and bottom border line.
                val lines = newState.toIndentString().split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                log(vmTag ?: "ViewModel", "state: \u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
                lines.forEach { line ->
                    log(vmTag ?: "ViewModel", "state: ║ $line")
                }
                log(vmTag ?: "ViewModel", "state: \u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
            }
        }
    }


}
