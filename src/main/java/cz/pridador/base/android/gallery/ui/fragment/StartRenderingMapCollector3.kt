/*
 * Reads the showCloseButtonWithAnimation event from each gallery view state and forwards its
 * Boolean value only when asEvent gives non-null.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingMapCollector3(private val collector: FlowCollector<Boolean>) : FlowCollector<GalleryViewState> {
    override suspend fun emit(value: GalleryViewState) {
        val content = value.showCloseButtonWithAnimation.asEvent
        // When asEvent returns null, the state is skipped and nothing is emitted.
        if (content != null) {
            collector.emit(content)
        }
    }

}
