/*
 * Maps a flow of AppRatingViewState to a Flow<PlaceHolderState>, and every collect call collects
 * source again, routing each state through a new ConfirmationStateCollector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfirmationStateFlow(private val source: Flow<AppRatingViewState>): Flow<PlaceHolderState> {
    override suspend fun collect(collector: FlowCollector<PlaceHolderState>) {
        source.collect(ConfirmationStateCollector(collector))
    }
}
