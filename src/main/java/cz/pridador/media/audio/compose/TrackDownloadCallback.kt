/*
 * Acts as a one-argument click handler for a single track, sending OnDownloadTrackClicked with
 * that track's id to the view model.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.model.TrackDetailViewData
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import kotlin.jvm.internal.Lambda

internal class TrackDownloadCallback(
    private val viewModel: AudiobookDetailViewModel,
    private val data: TrackDetailViewData,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    /**
     * The Int argument is ignored. The id always comes from data captured at construction, so each
     * track row needs its own instance.
     */
    override fun invoke(index: Int) {
        viewModel.acceptIntent(AudioViewEvent.OnDownloadTrackClicked(data.track.id))
    }
}
