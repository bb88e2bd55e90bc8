/*
 * Wraps a Boolean flow so each collect forwards only true values, dropping every false one,
 * through TrueFilterCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrueFilterFlow(
    private val flow: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            TrueFilterCollector(
                collector = collector,
            )
        )
    }
}
