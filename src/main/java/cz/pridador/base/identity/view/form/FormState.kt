/*
 * A form check result holds either the accepted password or a mismatch message to show.
 */
package cz.pridador.base.identity.view.form

import cz.pridador.base.utils.resource.StringResource

sealed class FormState {
    data class FormSuccess(val password: String) : FormState()
    data class FormNotMatch(val message: StringResource) : FormState()
}
