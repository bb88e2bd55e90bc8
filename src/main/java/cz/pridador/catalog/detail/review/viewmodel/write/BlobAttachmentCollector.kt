/*
 * Turns intent pairs into blob attachment values by reading the AddAttachmentClicked action from
 * each pair's first element.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.FlowCollector

internal class BlobAttachmentCollector<T>(private val collector: FlowCollector<Value.BlobAttachmentValue>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not such a pair throws ClassCastException.
        collector.emit(((value as Pair<*, *>).first as ReviewAction.AddAttachmentClicked).value)
    }
}
