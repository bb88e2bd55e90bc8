/*
 * Reduces a stream of pairs to the attachment held by the state half. The first element is never
 * read, so the source accepts pairs of any type.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the attachment value of the current state, skipping states without one
internal class AttachmentValueFlow(val source: Flow<Pair<*, DynamicFormPickImageViewState>>): Flow<Value.AttachmentValue> {

    @InternalCoroutinesApi
    override suspend fun collect(
        collector: FlowCollector<Value.AttachmentValue>
    ) {
        source.collect {
            // A null params or a null attachment gives no emission at all, not a null item.
            it.second.params?.attachment?.let { attachment ->
                collector.emit(attachment)
            }
        }
    }
}
