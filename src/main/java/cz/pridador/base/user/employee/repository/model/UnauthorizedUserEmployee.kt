package cz.pridador.base.user.employee.repository.model

import country.Country2
import cz.pridador.base.user.common.repository.model.Unauthorized
import language.selection.Language

/**
 * Representation of unlogged user.
 */
data class UnauthorizedUserEmployee(
	override val country: Country2,
	override val userLocale: Language
) : Unauthorized
