/*
 * A Flow wrapper that collects its upstream through an IntentFilterCollector4 wrapped around each
 * new collector.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow<out T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            IntentFilterCollector4(collector),
        )
    }
}
