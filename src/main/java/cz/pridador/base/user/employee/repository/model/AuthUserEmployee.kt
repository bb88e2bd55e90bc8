package cz.pridador.base.user.employee.repository.model

import country.Country
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorized
import language.selection.Language

/**
 * Representation of logged user.
 */
data class AuthUserEmployee(
	override val userId: Int,
	override val name: String,
	override val login: String,
	override val clientId: String?,
	override val authToken: AuthToken,
	override val country: Country,
	override val userLocale: Language,
	val branchId: String,
	val branchName: String,
	val department: String,
	val language: String
) : Authorized
