package cz.pridador.base.formview

import android.util.Patterns

/**
 * Checks that a text is an e-mail address. Used by the dynamic form's e-mail fields, the feedback
 * form and the watchdog. FormFieldView also uses it as its FormFieldView.Validator; that side
 * (validate with the field view) joins once FormFieldView is in the build.
 */
class EmailValidator {

    fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
