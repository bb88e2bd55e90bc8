/*
 * Exposes a source flow of app actions as its own flow, routing each collection through a
 * DailySlasherSelfMapCollector wrapped around the downstream collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionFlowWrapper(
    private val source: Flow<AppAction>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(DailySlasherSelfMapCollector(collector))
    }
}
