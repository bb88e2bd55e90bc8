/*
 * Maps a flow of event pairs to app actions by collecting the source through an
 * AppActionMappedCollector built around the downstream collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionMappedFlow(
    private val source: Flow<Pair<ViewEvent, *>>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(AppActionMappedCollector(collector))
    }
}
