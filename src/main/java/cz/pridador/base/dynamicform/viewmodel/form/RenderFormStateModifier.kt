/*
 * Returns a copy of the state that marks rendering as successful with the given data and stores
 * the form for submit. Every other field of the incoming state is kept.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

internal class RenderFormStateModifier(
    private val data: RenderData,
    private val form: Form,
) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState = state.copy(
        renderData = DataResult.Success(
            data
        ),
        formForSubmit = form
    )
}
