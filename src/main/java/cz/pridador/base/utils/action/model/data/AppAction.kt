/*
 * Serializable action that pairs an app link with a form. Its href is read from the form's meta on
 * each access. The secondary constructors set the omitted labels to null.
 */
package cz.pridador.base.utils.action.model.data

import cz.pridador.base.utils.form.model.data.Form
import kotlinx.serialization.Serializable

@Serializable
data class AppAction constructor(
    val appLink: String,
    val form: Form,
    val name: String? = null,
    val secondaryLabel: String? = null,
    val enabled: Boolean,
) {

    val href: String
        get() = form.meta.href

    /**
     * Sets secondaryLabel to null; the constructor below also sets name to null.
     */
    constructor(appLink: String, form: Form, name: String?, enabled: Boolean) :
        this(appLink, form, name, null, enabled)

    constructor(appLink: String, form: Form, enabled: Boolean) :
        this(appLink, form, null, null, enabled)

    companion object {
        const val TAG = "AppAction"
    }
}
