/*
 * Builds a state modifier that copies the state with navCommand set to a producer command holding
 * the suggestion, the list router and the analytics router.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProducerSuggest
import cz.pridador.catalog.search.navigation.command.ProducerSuggestCommand

internal fun SuggestViewModel.producerClickedStateModifier(suggest: ProducerSuggest) = stateModifier {
  copy(
    navCommand = ProducerSuggestCommand(
      suggest,
      listNavigationRouter,
      analyticsNavigationRouter
    )
  )
}
