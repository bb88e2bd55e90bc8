/*
 * Holds a logged-in web user: the BaseUserWeb fields, the overridden Authorized members, and
 * premium and employee flags. As a data class, its equality covers every field, whereas
 * distinctByUser compares only the authorization state and vztx.
 */
package cz.pridador.base.user.web.repository.model

import country.Country
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorized
import language.selection.Language

data class BasicAuthUserWeb(
    override val vztx: Long,
    override val isAgeVerified: Boolean,
    override val phonePrefix: String?,
    override val authToken: AuthToken,
    override val login: String,
    override val userId: Int,
    override val name: String,
    override val clientId: String?,
    override val country: Country,
    override val userLocale: Language,
    val userName: String,
    val parentUserId: String?,
    val isPremiumEnabledByDate: Boolean,
    val isPremiumDeliveryEnabled: Boolean,
    val premiumValidToDate: String?,
    val isEmployee: Boolean,
) : BaseUserWeb, Authorized
