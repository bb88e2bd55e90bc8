/*
 * Serializable action whose appLink is required, while the other five fields default to null when
 * absent.
 */
package cz.pridador.base.utils.action.model.response

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

/**
 * As a data class, two actions are equal when all six fields match.
 */
@Serializable
data class AppAction(
    internal val appLink: String,
    internal val form: Form? = null,
    internal val href: String? = null,
    internal val name: String? = null,
    internal val secondaryLabel: String? = null,
    internal val enabled: Boolean? = null
)
