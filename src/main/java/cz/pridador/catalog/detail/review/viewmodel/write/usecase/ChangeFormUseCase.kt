/*
 * Turns each input change into an updated form: the caller's modifier derives a value from the
 * current form and the input, that value replaces its namesake, and onSuccess maps the new form to
 * the output. transformLatest cancels unfinished work for an older input when a newer one arrives.
 */
package cz.pridador.catalog.detail.review.viewmodel.write.usecase

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChangeFormUseCase<T, D>(
    private val newValueModifier: (Form, D) -> Value?,
    private val onSuccess: (Form) -> T,
) : UseCase<ChangeFormUseCase.InputChangedData<D>, T> {

    override fun Flow<InputChangedData<D>>.process(): Flow<T> = transformLatest { inputChangedData ->
        emitAll(
            flow {
                val value = newValueModifier(inputChangedData.state.data, inputChangedData.inputData)
                // A null from the modifier emits nothing, so that input produces no output.
                if (value != null) {
                    val copyData = inputChangedData.state.data
                    emit(
                        onSuccess(
                            copyData.copy(
                                // Replace any value with the same name by the modified one
                                values = copyData.values.toMutableList().apply {
                                    removeAll { it.name == value.name }
                                    // The value is appended, so a replaced value moves to the end:
                                    // updating "a" in [a, b] gives [b, a].
                                    add(value)
                                },
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * The state is typed as a success result, so only an already-loaded form can be changed.
     */
    data class InputChangedData<D>(
        val inputData: D,
        val state: DataResult.Success<Form>,
    )
}
