package cz.pridador.base.settings.model.data.locale

import language.selection.Language

/**
 * Selected language setting
 */
data class UserLocaleSetting(
  val userLocale: Language,
  val selected: Boolean,
)
