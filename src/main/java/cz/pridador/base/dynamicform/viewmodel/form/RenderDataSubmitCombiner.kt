package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.SubmitFormUseCase
import cz.pridador.base.utils.mvi.getData

internal class RenderDataSubmitCombiner : suspend (
    Pair<FormEvent.OnSubmitValueClicked, DynamicFormViewState>,
    Pair<FormEvent.OnViewInitialized, DynamicFormViewState>,
) -> SubmitFormUseCase.SubmitParams? {

    /**
     * Returns null when render data holds no data, so nothing is submitted; dialog flag and params
     * come from the init event.
     */
    override suspend fun invoke(
        p1: Pair<FormEvent.OnSubmitValueClicked, DynamicFormViewState>,
        p2: Pair<FormEvent.OnViewInitialized, DynamicFormViewState>,
    ) = p1.second.renderData.getData()?.let { group ->
        SubmitFormUseCase.SubmitParams(
            p2.first.isDialog,
            p2.first.params,
            p1.first.value,
            group,
            p1.second.formForSubmit
        )
    }
}
