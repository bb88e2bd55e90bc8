/*
 * Turns each pair of a file-picked action and the view state at that moment into CopyFileParams
 * for CopyFileToCacheUseCase. Collecting it collects the source, and pairs whose state lacks
 * params or an attachment are dropped.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.dynamicform.viewmodel.image.usecase.CopyFileToCacheUseCase
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits copy params for a picked file only when the current state holds an attachment value
internal class AttachmentCopyFlow(val source: Flow<Pair<PickImageAction.OnFilePicked, DynamicFormPickImageViewState>>) :
    Flow<CopyFileToCacheUseCase.CopyFileParams> {

    @InternalCoroutinesApi
    override suspend fun collect(
        collector: FlowCollector<CopyFileToCacheUseCase.CopyFileParams>
    ) {
        source.collect {
            // The URI comes from the action (first), while the attachment to extend comes from the
            // state (second).
            it.second.params?.attachment?.let { attachment ->
                collector.emit(
                    CopyFileToCacheUseCase.CopyFileParams(
                        value = attachment,
                        uri = it.first.uri
                    )
                )
            }
        }
    }
}
