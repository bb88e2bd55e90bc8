package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value

class DecimalFieldUseCase<T>(
    onValidated: (DynamicFormValue.Decimal) -> T
) : NumberValueChangeUseCase<T, Value.DecimalValue, DynamicFormValue.Decimal, Double>(
    numberParser = { it.toDoubleOrNull() },
    onValidated = { value, state, parsedValue, text ->
        onValidated.invoke(
            value.copy(
                textRepresentation = text,
                errorMessage = value.errorMessage.takeIf {
                    // The existing error message is kept only in the INVALID state, and any other
                    // state sets it to null.
                    state == DynamicFormValue.ValidationState.INVALID
                },
                validationState = state,
                value = value.value.copy(
                    // Keep the previous number when the text could not be parsed
                    value = (parsedValue as? Double) ?: value.value.value
                )
            )
        )
    }
)
