/*
 * Exposes a source flow as a flow of blob attachment values, unwrapped by BlobAttachmentCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlobAttachmentFlow<T>(private val source: Flow<T>) : Flow<Value.BlobAttachmentValue> {
    override suspend fun collect(collector: FlowCollector<Value.BlobAttachmentValue>) {
        // Each collect call collects the source again.
        source.collect(BlobAttachmentCollector<T>(collector))
    }
}
