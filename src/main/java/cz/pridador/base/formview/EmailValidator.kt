package cz.pridador.base.formview

import android.util.Patterns

/**
 * Checks that a text is an e-mail address. Used by the dynamic form's e-mail fields, the feedback
 * form and the watchdog, and by FormFieldView for its e-mail inputs.
 */
class EmailValidator : FormFieldView.Validator {

    override fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()

    /**
     * As the other field validators: an empty optional value clears the state and passes, anything
     * else is checked and marks the field valid (1) or invalid (2).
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
