/*
 * Validates a new text for a form field and emits two actions in order: first a validation code
 * through onValidate, then a copy of the field with the new text and validity through onValue.
 * flatMapLatest drops work for an older value when a newer one arrives.
 */
package cz.pridador.base.feedback.viewmodel.form.usecase

import cz.pridador.base.formview.EmailValidator
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ValidateTextValueUseCase<A>(
    private val validator: EmailValidator?,
    private val onValue: (Value.TextValue) -> A,
    private val onValidate: (idx: Int) -> A
) : UseCase<ValidateTextValueUseCase.ValidateParams, A> {

    data class ValidateParams(
        val textValue: Value.TextValue,
        val newValue: String?
    )

    override fun Flow<ValidateParams>.process(): Flow<A> =
        flatMapLatest {
            flow {
                val oldValue = it.textValue
                val newValue = it.newValue
                // Validation codes: 0 = required but blank, 2 = rejected by validator, 1 = valid
                val newTextValue = when {
                    // The required check is tested first. For example, a required field set to "
                    // " yields code 0 even when a validator is present.
                    oldValue.isRequired && (newValue == null || newValue.isBlank()) -> {
                        emit(onValidate(0))
                        oldValue.copy(isValid = false)
                    }

                    // A null value fails whenever a validator exists. An optional blank string is
                    // still passed to the validator.
                    validator != null && (newValue == null || !validator.isValid(newValue)) -> {
                        emit(onValidate(2))
                        oldValue.copy(isValid = false)
                    }

                    else -> {
                        emit(onValidate(1))
                        oldValue.copy(isValid = true)
                    }
                }.copy(value = newValue)
                emit(onValue(newTextValue))
            }
        }
}
