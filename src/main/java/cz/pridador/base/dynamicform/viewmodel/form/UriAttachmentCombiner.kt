package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.CopyDynamicFormFileToCacheUseCase

internal class UriAttachmentCombiner : suspend (
    Pair<FormEvent.OnFilePicked, DynamicFormViewState>,
    Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
) -> CopyDynamicFormFileToCacheUseCase.CopyDynamicFormFileParams {

    /**
     * Copy params take the target attachment from the add-file click and the uri from the pick;
     * both view states are ignored.
     */
    override suspend fun invoke(
        p1: Pair<FormEvent.OnFilePicked, DynamicFormViewState>,
        p2: Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
    ) = CopyDynamicFormFileToCacheUseCase.CopyDynamicFormFileParams(
        p2.first.value,
        p1.first.uri
    )
}
