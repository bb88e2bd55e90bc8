package cz.pridador.media.audio.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel

/**
 * Shows MiniPlayer for the given data and routes its bar and three buttons to view model intents.
 */
@Composable
internal fun MiniPlayerContent(
    data: DataResult<MiniPlayerViewData>,
    viewModel: AudiobookLibraryViewModel,
) {
    // New callback objects are built on every run, and each one only forwards to viewModel.
    MiniPlayer(
        modifier = Modifier,
        audioMiniPlayerState = data,
        onPlayerClicked = MiniPlayerAction1(viewModel = viewModel),
        onBackTimeClicked = MiniPlayerAction2(viewModel = viewModel),
        onPlayerPlayTrackClicked = MiniPlayerAction3(viewModel = viewModel),
        onNextTrackClicked = MiniPlayerAction4(viewModel = viewModel),
    )
}
