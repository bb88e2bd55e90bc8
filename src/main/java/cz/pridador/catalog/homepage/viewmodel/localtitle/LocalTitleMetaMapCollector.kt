/*
 * Maps each upstream pair whose first element is an OnChangeItems event to that event's Meta, and
 * drops the rest of the pair.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for LocalTitleMetaMapFlow.
 *
 * @property collector Downstream collector
 */
class LocalTitleMetaMapCollector<T>(
    private val collector: FlowCollector<Meta>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream must already be limited to OnChangeItems; other events throw
        // ClassCastException.
        val intent = (value as Pair<*, *>).first as ViewEvent.OnChangeItems
        collector.emit(intent.meta)
    }
}
