package cz.pridador.base.user.employee.repository.model

import country.Country
import cz.pridador.base.user.common.repository.model.Unauthorized
import language.selection.Language

/**
 * Representation of unlogged user.
 */
data class UnauthorizedUserEmployee(
	override val country: Country,
	override val userLocale: Language
) : Unauthorized
