/*
 * Turns each value from an upstream flow into a view-model state modifier that opens the image
 * picker, and emits that modifier downstream. AttachmentFlow creates this collector and routes
 * every source element through emit.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.StateModifier
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>,
    private val viewModel: WriteReviewViewModel,
    private val navigation: DynamicFormNavigation,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a BlobAttachmentValue, and
        // that exception ends the collection.
        val blobValue = value as Value.BlobAttachmentValue
        // The picker modifier goes through viewModel.stateModifier before it is emitted, so
        // downstream receives the view model's form of it.
        collector.emit(viewModel.stateModifier(PickImageStateModifier(navigation)))
    }
}
