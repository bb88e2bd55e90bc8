/*
 * Turns each text change into a validated copy of a dynamic-form text value and passes it to a
 * caller-supplied callback, whose result is emitted. The shown text and the stored value both take
 * the raw input.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.formview.EmailValidator
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TextValueChangeUseCase<T>(
    private val onValidated: (DynamicFormValue.Text) -> T
) : UseCase<TextValueChangeUseCase.TextValueChangedParams, T> {

    override fun Flow<TextValueChangedParams>.process(): Flow<T> =
        map { (text, textInput) ->
            val validationState = when {
                // Email is checked first, so the validator alone decides for non-empty email
                // fields; empty input falls through to the required/optional branches below.
                text.value.semanticItemType == Value.TextValue.Type.EMAIL && textInput.isNotEmpty() -> {
                    if (EmailValidator().isValid(textInput)) {
                        DynamicFormValue.ValidationState.VALID
                    } else {
                        DynamicFormValue.ValidationState.INVALID
                    }
                }
                // A required field left empty is INVALID, for example "" with isRequired true.
                text.value.isRequired && textInput.isEmpty() -> DynamicFormValue.ValidationState.INVALID
                // Empty optional input is NOT_VALIDATED rather than VALID, so a blank optional
                // field carries no verdict.
                textInput.isEmpty() -> DynamicFormValue.ValidationState.NOT_VALIDATED
                else -> DynamicFormValue.ValidationState.VALID
            }

            // Both text fields get the same input, so they stay in step; the callback chooses the
            // output type T.
            onValidated(
                text.copy(
                    textRepresentation = textInput,
                    validationState = validationState,
                    value = text.value.copy(value = textInput)
                )
            )
        }

    /**
     * Destructured in process as (text, textInput), so the property order matters.
     */
    data class TextValueChangedParams(
        val value: DynamicFormValue.Text,
        val textInput: String
    )
}
