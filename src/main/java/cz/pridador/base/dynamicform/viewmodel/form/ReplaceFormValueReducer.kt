/*
 * Swaps one form value into the current render data by matching names, and leaves every other
 * field of the state as it was.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

typealias ReplaceFormValueReducer = (DynamicFormViewState) -> DynamicFormViewState
/**
 * When getData yields null, renderData stays untouched. Otherwise the result is a new Success,
 * even if nothing matched.
 */
fun ReplaceFormValueReducer(value: DynamicFormValue<*>): ReplaceFormValueReducer = { oldState ->
    val data = oldState.renderData.getData()
    val newData = data?.copy(
        values = data.values.map {
            // Every entry whose name matches is replaced, so duplicate names all change. For
            // example, values [a, b] with a new b become [a, new b].
            if (it.value.name == value.value.name)
                value
            else it
        }
    )
    val newRenderData = newData?.let {
        DataResult.Success(it)
    }
    oldState.copy(
        renderData = newRenderData ?: oldState.renderData
    )
}
