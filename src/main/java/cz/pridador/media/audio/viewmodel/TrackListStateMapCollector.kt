/*
 * Turns each incoming audiobook id into a state modifier that sets the view state's navigation
 * command to an AudiobookDetailCommand for that id, and emits it downstream.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.media.audio.navigation.command.AudiobookDetailCommand
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class TrackListStateMapCollector(
    private val downstream: FlowCollector<StateModifier<FullscreenPlayerViewState>>,
    private val viewModel: FullscreenPlayerViewModel,
) : FlowCollector<Int> {
    /**
     * copy keeps every other state field as it is; for example, id 42 yields a modifier setting
     * navCommand to AudiobookDetailCommand(42).
     */
    override suspend fun emit(value: Int) =
        downstream.emit(
            viewModel.stateModifier { it.copy(navCommand = AudiobookDetailCommand(value)) },
        )
}
