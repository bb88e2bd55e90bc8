/*
 * Web user model for a visitor without login, carrying the BaseUserWeb fields plus the country and
 * locale overridden from Unauthorized.
 */
package cz.pridador.base.user.web.repository.model

import country.Country
import cz.pridador.base.user.common.repository.model.Unauthorized
import language.selection.Language

data class UnauthorizedUserWeb(
    override val vztx: Long,
    override val isAgeVerified: Boolean,
    override val phonePrefix: String?,
    override val country: Country,
    override val userLocale: Language
) : BaseUserWeb, Unauthorized {
    companion object {
        /**
         * Zero, the same value as BaseUserWeb.VZTX_NOT_SET.
         */
        const val UNAUTHORIZED_VZTX: Long = 0
    }
}
