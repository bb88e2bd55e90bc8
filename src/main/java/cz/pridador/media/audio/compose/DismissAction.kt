/*
 * Function object that sets the shared Boolean state to false, so calling it again leaves it
 * false.
 */
package cz.pridador.media.audio.compose

import androidx.compose.runtime.MutableState

internal class DismissAction(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        state.value = false
    }

}
