/*
 * Builds a state modifier that copies the state with navCommand set to a phrase command holding
 * the suggestion, the list router and the analytics router.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.PhraseSuggest
import cz.pridador.catalog.search.navigation.command.PhraseSuggestCommand

internal fun SuggestViewModel.phraseClickedStateModifier(suggest: PhraseSuggest) = stateModifier {
  copy(
    navCommand = PhraseSuggestCommand(
      suggest,
      listNavigationRouter,
      analyticsNavigationRouter
    )
  )
}
