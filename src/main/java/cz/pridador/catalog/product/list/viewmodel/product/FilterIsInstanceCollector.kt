/*
 * Passes only ResourceState.Success values downstream and drops every other value, null included,
 * without emitting anything for it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.mvi.api.ResourceState
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ResourceState.Success<*>) {
            downstream.emit(value)
        }
    }
}
