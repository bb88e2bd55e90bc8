/*
 * Maps each action pair to the params carried by its OnViewInitialized action.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import kotlinx.coroutines.flow.FlowCollector

internal class ImageEditParamsCollector(
    private val downstream: FlowCollector<ImageEditParams>
) : FlowCollector<Pair<ImageEditAction, *>> {
    override suspend fun emit(value: Pair<ImageEditAction, *>) {
        // The first element must be OnViewInitialized, because any other action throws
        // ClassCastException, so filtering has to happen upstream.
        downstream.emit((value.first as ImageEditAction.OnViewInitialized).params)
    }
}
