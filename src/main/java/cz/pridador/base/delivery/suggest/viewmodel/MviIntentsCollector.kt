/*
 * Wraps a view model so that invoking this object suspends on the view model's postSync call,
 * given a collector of event-and-state pairs.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsCollector(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(pairCollector: FlowCollector<Pair<DeliverySuggestEvent, DeliverySuggestViewState>>) {
        viewModel.postSync()
    }
}
