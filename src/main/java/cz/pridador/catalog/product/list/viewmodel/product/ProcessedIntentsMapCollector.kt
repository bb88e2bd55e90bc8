/*
 * Replaces each incoming pair with a single Unit emission, so downstream learns only that a value
 * arrived; a non-Pair value fails the cast.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsMapCollector<T>(
    private val collector: FlowCollector<Unit>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as Pair<*, *>
        return collector.emit(Unit)
    }
}
