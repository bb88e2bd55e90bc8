/*
 * Parses the raw text of a numeric form field, checks it against the field's optional min and max,
 * and hands the outcome to a caller-supplied builder. Each incoming parameter pair becomes exactly
 * one emitted item, so the output keeps the order and count of the inputs.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.DynamicFormValue.ValidationState
import cz.pridador.base.utils.form.model.data.NumericalValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

open class NumberValueChangeUseCase<T, R, W, V>(
    private val numberParser: (String) -> V?,
    private val onValidated: (W, ValidationState, Any?, String) -> T
) : UseCase<NumberValueChangeUseCase.NumberValueChangedParams<R, W>, T>
        where R : Value,
              R : NumericalValue<V>,
              V : Number,
              W : DynamicFormValue<R>
{

    override fun Flow<NumberValueChangedParams<R, W>>.process(): Flow<T> =
        transform { param ->
            val value = param.value
            val textInput = param.textInput

            val validValue = value.value
            val parsedValue = numberParser(textInput)

            // Missing bounds mean the value is unbounded on that side
            val validationState = when {
                parsedValue == null -> ValidationState.INVALID
                // Bounds are compared as doubles so any Number type works; for example, with min 0
                // and max 10, the text "12" parses to 12, fails the max check and yields INVALID.
                parsedValue.toDouble() < (validValue.min?.toDouble() ?: -Double.MAX_VALUE) -> ValidationState.INVALID
                parsedValue.toDouble() > (validValue.max?.toDouble() ?: Double.MAX_VALUE) -> ValidationState.INVALID
                else -> ValidationState.VALID
            }

            // The parsed number is passed on even when it is out of range; only unparseable text
            // falls back to the previously held value.
            onValidated(
                value,
                validationState,
                parsedValue ?: validValue.value,
                textInput
            ).run {
                emit(this)
            }
        }

    data class NumberValueChangedParams<T, R : DynamicFormValue<T>>(
        val value: R, val textInput: String
    ) where T : Value, T : NumericalValue<*>
}
