/*
 * A cold flow that turns action pairs into ImageEditParams by collecting the source through
 * ImageEditParamsCollector; any pair without an OnViewInitialized action fails collection.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ImageEditParamsFlow(private val source: Flow<Pair<ImageEditAction, *>>) : Flow<ImageEditParams> {
    override suspend fun collect(collector: FlowCollector<ImageEditParams>) =
        source.collect(ImageEditParamsCollector(collector))
}
