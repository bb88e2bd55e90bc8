/*
 * Exposes a state flow as a Boolean flow of content visibility by collecting source through a
 * ContentVisibleCollector built around each downstream collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentVisibleFlow(private val source: Flow<AppRatingViewState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ContentVisibleCollector(collector))
    }
}
