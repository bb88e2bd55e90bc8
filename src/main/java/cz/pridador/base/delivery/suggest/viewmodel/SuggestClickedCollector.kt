/*
 * Maps each clicked suggestion to a state modifier, built through the view model, whose copy puts
 * a SetSuggestResultCommand for that suggestion into navCommand.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.delivery.suggest.navigation.commnad.SetSuggestResultCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class SuggestClickedCollector<T>(
    private val collector: FlowCollector<StateModifier<DeliverySuggestViewState>>,
    private val viewModel: DeliverySuggestViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier {
                // T is unconstrained, so the value is cast to DeliverySuggest, which is the
                // element type SuggestClickedFlow feeds in.
                copy(navCommand = SetSuggestResultCommand(value as DeliverySuggest))
            }
        )
    }
}
