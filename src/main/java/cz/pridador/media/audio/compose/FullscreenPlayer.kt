/*
 * Builds the fullscreen audio player from FullscreenPlayerViewModel. FullscreenPlayer narrows the
 * view state to its player content and hands it on. FullscreenPlayerSuccess draws the loaded
 * track: cover, titles, seek bar, elapsed time, sleep-timer countdown, transport buttons, and the
 * speed and sleep pickers. Each control sends an AudioAction through acceptIntent and the view
 * redraws from the next state; only the slider keeps a local value during a drag. While the status
 * is LOADING, the slider and the track buttons are disabled and the play button becomes a spinner.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cz.pridador.base.style.res.compose.theme.LocalColors
import androidx.compose.ui.graphics.Color.Companion.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.media.audio.R
import cz.pridador.media.audio.model.FullscreenPlayerViewData
import cz.pridador.media.audio.model.PlayViewStatus
import cz.pridador.media.audio.viewmodel.AudioAction
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewModel
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewState

/**
 * The fullscreen player: the player content of FullscreenPlayerViewModel's state, scrolling when
 * the screen is too low (FullscreenPlayerBoxContent).
 */
@Composable
fun FullscreenPlayer() {
    val viewModel: FullscreenPlayerViewModel = viewModel()
    // The mapper keeps only playerContentState, so the content below is driven by that part of the
    // view state.
    val contentState = DerivedMappedStateFlow(
        { state: FullscreenPlayerViewState -> state.playerContentState },
        viewModel.state,
    ).collectAsState().value
    // BoxWithConstraints fills the screen and makes its measured size available to the content
    // inside.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        FullscreenPlayerBoxContent(contentState)
    }
}

@Composable
internal fun FullscreenPlayerSuccess(data: FullscreenPlayerViewData) {
    // The same instance FullscreenPlayer uses when both sit under one owner; here it only receives
    // intents.
    val viewModel: FullscreenPlayerViewModel = viewModel()
    // LOADING disables the slider and the previous and next buttons and swaps play for a spinner.
    val isLoading = data.playViewStatus == PlayViewStatus.LOADING
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            bitmap = loadImage(data.bigImgUrl),
            contentDescription = null,
        )
        Text(text = data.audiobookTitle, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(text = data.trackTitle, fontSize = 14.sp, color = LocalColors.current.gray8, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The seek bar follows the track's progress; a drag is sent as the position to play from once it ends.
        var seekSeconds by remember(data.trackId) { mutableStateOf<Float?>(null) }
        // The range runs from 0 to the track length in seconds, at least 1 so that a zero length
        // still gives a valid range. A release at 83.5 is sent as 83500 ms. seekSeconds is
        // remembered per trackId, so a drag value is dropped when the track changes.
        Slider(
            modifier = Modifier.fillMaxWidth(),
            value = seekSeconds ?: data.playProgressSeconds.toFloat(),
            valueRange = 0f..data.trackLengthSeconds.coerceAtLeast(1).toFloat(),
            enabled = !isLoading,
            onValueChange = { seekSeconds = it },
            onValueChangeFinished = {
                seekSeconds?.let { viewModel.acceptIntent(AudioAction.OnSkipToTime((it * 1000).toInt())) }
                seekSeconds = null
            },
        )
        // Elapsed and total time as m:ss; for example, 125 and 3600 seconds read 2:05 / 60:00,
        // with no hour part.
        Text(text = "${formatSeconds(data.playProgressSeconds)} / ${formatSeconds(data.trackLengthSeconds)}", fontSize = 12.sp)
        // The countdown line appears only while the state holds a formatted sleep-timer text.
        data.sleepTimerCountDownFormatted?.let {
            Text(text = it.resolve(LocalContext.current), fontSize = 12.sp)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val color = LocalColors.current.blue500
            // Previous and next are enabled only when such a track exists and nothing is loading.
            PreviousTrackButton(color, data.hasPreviousTrack && !isLoading) {
                viewModel.acceptIntent(AudioAction.PreviousTrackClicked)
            }
            when (data.playViewStatus) {
                // While loading, the spinner takes the play button's place, so neither play nor
                // pause can be sent.
                PlayViewStatus.LOADING -> PlayLoadingButton(color = White, backgroundColor = color)
                // PLAY means audio is running, so the button shows the pause icon.
                PlayViewStatus.PLAY -> PlayPauseButton(White, color, isPlaying = true) {
                    viewModel.acceptIntent(AudioAction.PauseClicked)
                }
                // The view model toggles playback on PauseClicked in both states.
                PlayViewStatus.PAUSE -> PlayPauseButton(White, color, isPlaying = false) {
                    viewModel.acceptIntent(AudioAction.PauseClicked)
                }
            }
            // Mirrors the previous button: enabled only when a next track exists and nothing is
            // loading.
            NextTrackButton(color, data.hasNextTrack && !isLoading) {
                viewModel.acceptIntent(AudioAction.NextTrackClicked)
            }
        }
        // The playing speed and the sleep timer open their pickers; the speed's label is blue while it is not the normal one.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = { viewModel.acceptIntent(AudioAction.ShowSpeedPicker) }) {
                Text(
                    text = stringResource(R.string.playback_speed_title),
                    color = if (data.playerSpeedSet) LocalColors.current.blue500 else LocalColors.current.gray8,
                )
            }
            // The sleep label stays gray; an active timer shows up as the countdown line above
            // instead.
            TextButton(onClick = { viewModel.acceptIntent(AudioAction.ShowSleepTimerPicker) }) {
                Text(text = stringResource(R.string.sleep_timer_title), color = LocalColors.current.gray8)
            }
        }
    }
}

/**
 * Splits seconds into whole minutes and two-digit seconds: 605 gives 10:05.
 */
private fun formatSeconds(seconds: Long): String = "%d:%02d".format(seconds / 60, seconds % 60)
