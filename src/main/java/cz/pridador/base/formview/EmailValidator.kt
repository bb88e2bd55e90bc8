package cz.pridador.base.formview

import android.util.Patterns

/**
 * Checks that a text is an e-mail address. Used by the dynamic form's e-mail fields, the feedback
 * form and the watchdog, and by FormFieldView as the validator of its e-mail fields.
 */
class EmailValidator : FormFieldView.Validator {

    override fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()

    /**
     * As the phone validator: an empty optional field clears the state and passes.
     */
    override fun validate(value: String, container: FormFieldView): Boolean {
        if (value.isEmpty() && !container.isMandatory) {
            container.validationState = 0
            return true
        }
        val valid = isValid(value)
        container.validationState = if (valid) 1 else 2
        return valid
    }
}
