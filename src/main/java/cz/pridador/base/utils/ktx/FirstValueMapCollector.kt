/*
 * Forwards each pair downstream after passing the first element's value and the second element
 * through transform, dropping the index.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

internal class FirstValueMapCollector<T>(
    private val downstream: FlowCollector<T>,
    private val transform: suspend (Any?, Any?) -> T
) : FlowCollector<Pair<IndexedValue<Any?>, Any?>> {

    override suspend fun emit(value: Pair<IndexedValue<Any?>, Any?>) {
        downstream.emit(transform(value.first.value, value.second))
    }
}
