/*
 * Pairs a picked file's URI with the attachment from the add-file click, producing the parameters
 * for the cache-copy use case. The view states in both pairs are unused, so only the two events
 * shape the result.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.CopyDynamicFormFileToCacheUseCase

internal class UriAttachmentCombiner : suspend (
    Pair<FormEvent.OnFilePicked, DynamicFormViewState>,
    Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
) -> CopyDynamicFormFileToCacheUseCase.CopyDynamicFormFileParams {

    override suspend fun invoke(
        picked: Pair<FormEvent.OnFilePicked, DynamicFormViewState>,
        addFileClick: Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
    ) = CopyDynamicFormFileToCacheUseCase.CopyDynamicFormFileParams(
        addFileClick.first.value,
        picked.first.uri
    )
}
