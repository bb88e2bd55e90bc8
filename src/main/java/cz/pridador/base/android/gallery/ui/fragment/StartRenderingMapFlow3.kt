/*
 * Turns a flow of gallery view states into a Boolean flow of their non-null
 * showCloseButtonWithAnimation event values.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingMapFlow3(private val source: Flow<GalleryViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the downstream collector in a new mapping collector.
        source.collect(StartRenderingMapCollector3(collector))
    }

}
