/*
 * Exposes the send-button visibility of a state flow as a Flow<Event<Boolean>>, delegating each
 * collect to SendRatingBtnVisibleCollector so values arrive still wrapped.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendRatingBtnVisibleFlow(private val source: Flow<AppRatingViewState>): Flow<Event<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Event<Boolean>>) {
        source.collect(SendRatingBtnVisibleCollector(collector))
    }
}
