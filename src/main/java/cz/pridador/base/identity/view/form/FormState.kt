package cz.pridador.base.identity.view.form

import cz.pridador.base.utils.resource.StringResource

/**
 * A matching password, or the message to show when the entries differ.
 */
sealed class FormState {
    data class Success(val password: String) : FormState()
    data class NotMatch(val message: StringResource) : FormState()
}
