/*
 * Wraps each emitted string in a TextChanged action that carries it as text and forwards it
 * downstream; empty strings are forwarded too.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.TextChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MapTextCollector(
    private val collector: FlowCollector<TextChanged>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(
            value = TextChanged(
                text = value
            )
        )
    }
}
