/*
 * Builds a state modifier that copies the state with navCommand set to a footer command holding
 * the suggestion and the list router.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.FooterSuggest
import cz.pridador.catalog.search.navigation.command.FooterSuggestCommand

internal fun SuggestViewModel.footerSuggestStateModifier(suggest: FooterSuggest) = stateModifier {
  copy(
    navCommand = FooterSuggestCommand(
      suggest,
      listNavigationRouter
    )
  )
}
