/*
 * Has the same fields as AppAction, but href is required and appLink defaults to null like the
 * rest.
 */
package cz.pridador.base.utils.action.model.response

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

/**
 * This is not a data class, so instances compare by reference.
 */
@Serializable
class Descriptor(
    internal val href: String,
    internal val appLink: String? = null,
    internal val form: Form? = null,
    internal val name: String? = null,
    internal val secondaryLabel: String? = null,
    internal val enabled: Boolean? = null
)
