/*
 * Converts a flow of clicked suggestions into a flow of state modifiers that carry a navigation
 * command for the chosen suggestion; each collect call collects the source once, with the
 * downstream collector and the shared view model wrapped in SuggestClickedCollector.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestClickedFlow(
    private val source: Flow<DeliverySuggest>,
    private val viewModel: DeliverySuggestViewModel
) : Flow<StateModifier<DeliverySuggestViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DeliverySuggestViewState>>) {
        source.collect(
            SuggestClickedCollector(
                collector,
                viewModel
            )
        )
    }
}
