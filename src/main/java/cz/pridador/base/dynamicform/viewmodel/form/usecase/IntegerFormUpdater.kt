/*
 * Rebuilds a DynamicFormValue.Integer from a validation result and passes it to the callback given
 * at construction, returning whatever that callback returns.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue

internal class IntegerFormUpdater<T>(
    private val onValidated: (DynamicFormValue.Integer) -> T,
) : (DynamicFormValue.Integer, DynamicFormValue.ValidationState, Any?, String) -> T {

    override operator fun invoke(
        value: DynamicFormValue.Integer,
        state: DynamicFormValue.ValidationState,
        parsedValue: Any?,
        input: String,
    ): T {
        // Keeps the error message only in the INVALID state; a parsedValue that is not an Int,
        // such as null, keeps the previous number.
        return onValidated.invoke(
            value.copy(
                errorMessage = value.errorMessage.takeIf { state == DynamicFormValue.ValidationState.INVALID },
                textRepresentation = input,
                validationState = state,
                value = value.value.copy(
                    value = (parsedValue as? Int) ?: value.value.value,
                ),
            ),
        )
    }
}
