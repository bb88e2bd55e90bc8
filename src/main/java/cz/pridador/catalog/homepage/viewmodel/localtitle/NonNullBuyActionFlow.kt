/*
 * Turns a flow of buy-click event pairs into their non-null app actions by collecting the source
 * through a NonNullBuyActionCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullBuyActionFlow(
    private val source: Flow<Pair<ViewEvent, *>>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(NonNullBuyActionCollector(collector))
    }
}
