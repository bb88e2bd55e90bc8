/*
 * Picks the track id out of a TrackDetailViewData and returns it typed as Any.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.model.TrackDetailViewData
import kotlin.jvm.internal.Lambda

internal object TrackIdSelector : Lambda<Any>(1), Function1<TrackDetailViewData, Any> {
    override fun invoke(item: TrackDetailViewData): Any {
        return item.track.id
    }
}
