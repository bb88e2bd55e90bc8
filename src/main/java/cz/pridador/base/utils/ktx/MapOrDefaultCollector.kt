/*
 * Wraps a downstream collector so that a null upstream value becomes the fixed default and any
 * other value goes through the transform.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

class MapOrDefaultCollector<T, R>(
    private val downstream: FlowCollector<R>,
    private val default: R,
    private val transform: suspend (T) -> R
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        downstream.emit(if (value == null) default else transform(value))
    }
}
