/*
 * Replaces every upstream value with false and ignores its content, so three upstream values yield
 * false, false, false.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class MapToFalseCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.collector.emit(false)
    }
}
