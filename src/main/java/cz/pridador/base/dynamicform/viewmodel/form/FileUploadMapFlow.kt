/*
 * Turns form event pairs into parameters for removing a cached file. It emits one params object
 * for each upstream pair, in the source's order, and discards the pair's second element.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileFromCacheUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FileUploadMapFlow(
    private val source: Flow<Pair<FormEvent, *>>,
) : Flow<RemoveFileFromCacheUseCase.RemoveFileParams> {
    override suspend fun collect(collector: FlowCollector<RemoveFileFromCacheUseCase.RemoveFileParams>) {
        source.collect(FileUploadMapCollector(collector))
    }

    public class FileUploadMapCollector(
        private val collector: FlowCollector<RemoveFileFromCacheUseCase.RemoveFileParams>,
    ) : FlowCollector<Pair<FormEvent, *>> {
        override suspend fun emit(value: Pair<FormEvent, *>) {
            // Every incoming first element must be an OnRemoveFileClicked, so the source is
            // expected to be filtered first. Any other event throws ClassCastException here and
            // ends the collection.
            val event = value.first as FormEvent.OnRemoveFileClicked
            collector.emit(RemoveFileFromCacheUseCase.RemoveFileParams(event.value, event.fileUpload))
        }
    }
}
