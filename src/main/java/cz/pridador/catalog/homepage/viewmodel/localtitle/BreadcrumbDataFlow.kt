/*
 * Maps view-event pairs to app actions from clicked breadcrumbs: each event is read as a
 * breadcrumb click, and its breadcrumb's data is emitted downstream unless it is null.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class BreadcrumbDataFlow(private val upstream: Flow<Pair<ViewEvent, *>>) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(BreadcrumbDataCollector(collector))
    }

    class BreadcrumbDataCollector(
            private val collector: FlowCollector<AppAction>
    ) : FlowCollector<Pair<ViewEvent, *>> {

        override suspend fun emit(value: Pair<ViewEvent, *>) {
            // Upstream must carry only OnBreadcrumbClicked events, since any other event type
            // fails this cast.
            val data = (value.first as ViewEvent.OnBreadcrumbClicked).breadcrumb.data
            if (data != null) {
                collector.emit(data)
            }
        }
    }
}
