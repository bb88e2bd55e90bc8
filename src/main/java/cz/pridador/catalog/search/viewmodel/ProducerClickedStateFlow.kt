/*
 * Turns each clicked producer suggestion into a state modifier by passing it to the view model,
 * one modifier per click, in upstream order.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.search.model.data.ProducerSuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ProducerSuggest>.producerClickedStateModifier(
  viewModel: SuggestViewModel,
): Flow<StateModifier<SuggestViewState>> = map {
  viewModel.producerClickedStateModifier(it)
}
