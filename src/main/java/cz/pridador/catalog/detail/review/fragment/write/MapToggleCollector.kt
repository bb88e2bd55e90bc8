/*
 * Wraps each emitted Boolean in an AnonymChanged action as enabled and forwards it downstream, so
 * both true and false values reach the collector.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.AnonymChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MapToggleCollector(
    private val collector: FlowCollector<AnonymChanged>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collector.emit(
            value = AnonymChanged(
                enabled = value
            )
        )
    }
}
