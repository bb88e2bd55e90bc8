/*
 * Adapts an untyped source flow into a flow of state modifiers for the write-review view state. It
 * is cold. Each collect call starts collecting the source and passes every element to a new
 * AttachmentCollector, which emits into the caller's collector. An exception raised there, such as
 * one from an element of the wrong type, propagates out of collect.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.StateModifier
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentFlow(
    private val source: Flow<Any?>,
    private val viewModel: WriteReviewViewModel,
    private val navigation: DynamicFormNavigation,
) : Flow<StateModifier<DetailWriteReviewViewState>> {
    /**
     * Returns only when the source completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>) =
        source.collect(
            AttachmentCollector(
                collector = collector,
                viewModel = viewModel,
                navigation = navigation,
            ),
        )
}
