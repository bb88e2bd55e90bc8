/*
 * Exposes an upstream of pairs as a flow of ViewInitialized actions by collecting it through a
 * ProcessedIntentCollector, one action per upstream value.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFlow(
    private val upstream: Flow<*>,
) : Flow<GalleryAction.ViewInitialized> {
    override suspend fun collect(collector: FlowCollector<GalleryAction.ViewInitialized>) =
        upstream.collect(
            ProcessedIntentCollector(
                collector = collector,
            ),
        )
}
