/*
 * Emits the contentVisible flag of each incoming AppRatingViewState to the wrapped Boolean
 * collector, without filtering or deduplication.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

class ContentVisibleCollector (private val collector: FlowCollector<Boolean>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.contentVisible)
    }
}
