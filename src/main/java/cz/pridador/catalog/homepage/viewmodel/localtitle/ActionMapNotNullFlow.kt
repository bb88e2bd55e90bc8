/*
 * Turns a stream of view-event pairs into app actions: each pair's event is read as a catalog
 * button click, and its action is passed downstream unless it is null.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ActionMapNotNullFlow(private val upstream: Flow<Pair<ViewEvent, *>>) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(ActionMapNotNullCollector(collector))
    }

    class ActionMapNotNullCollector(
            private val collector: FlowCollector<AppAction>
    ) : FlowCollector<Pair<ViewEvent, *>> {

        override suspend fun emit(value: Pair<ViewEvent, *>) {
            // The cast requires upstream to carry only OnCatalogButtonClicked events, because any
            // other event type makes it throw.
            val action = (value.first as ViewEvent.OnCatalogButtonClicked).action
            if (action != null) {
                collector.emit(action)
            }
        }
    }
}
