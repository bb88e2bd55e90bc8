/*
 * Builds submit parameters from a submit click and the initialization event, and returns null when
 * getData yields nothing for the render data. Dialog mode and params come from the initialization
 * event, while the render data and the form for submit are read from the submit click's state.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.SubmitFormUseCase
import cz.pridador.base.utils.mvi.getData

internal class RenderDataSubmitCombiner : suspend (
    Pair<FormEvent.OnSubmitValueClicked, DynamicFormViewState>,
    Pair<FormEvent.OnViewInitialized, DynamicFormViewState>,
) -> SubmitFormUseCase.SubmitParams? {

    override suspend fun invoke(
        submitClick: Pair<FormEvent.OnSubmitValueClicked, DynamicFormViewState>,
        viewInitialized: Pair<FormEvent.OnViewInitialized, DynamicFormViewState>,
    ) = submitClick.second.renderData.getData()?.let { group ->
        SubmitFormUseCase.SubmitParams(
            viewInitialized.first.isDialog,
            viewInitialized.first.params,
            submitClick.first.value,
            group,
            submitClick.second.formForSubmit
        )
    }
}
