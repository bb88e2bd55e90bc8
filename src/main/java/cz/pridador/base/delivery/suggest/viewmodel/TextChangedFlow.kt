/*
 * Turns a flow of text values into a flow of state modifiers that update clearVisible; each
 * collect call collects the source once via TextChangedCollector, which shares the single view
 * model passed in.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextChangedFlow(
    private val source: Flow<String>,
    private val viewModel: DeliverySuggestViewModel
) : Flow<StateModifier<DeliverySuggestViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DeliverySuggestViewState>>) {
        source.collect(
            TextChangedCollector(
                collector,
                viewModel
            )
        )
    }
}
