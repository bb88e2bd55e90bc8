/*
 * Renders one track row and builds play, download and cancel-download handlers bound to that track
 * and the view model.
 */
package cz.pridador.media.audio.compose

import androidx.compose.runtime.Composable
import cz.pridador.media.audio.model.TrackDetailViewData
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel

@Composable
fun TrackListItems(
    tracks: List<TrackDetailViewData>,
    viewModel: AudiobookDetailViewModel,
    track: TrackDetailViewData,
) {
    // The tracks list is not read. Each handler captures track, so every intent it sends carries
    // this row's id.
    TrackItem(
        track,
        TrackPlayCallback(viewModel, track),
        TrackDownloadCallback(viewModel, track),
        TrackRemoveCallback(viewModel, track),
    )
}
