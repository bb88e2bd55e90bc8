/*
 * Renders a compact audio player bar from a DataResult of MiniPlayerViewData. MiniPlayer shows a
 * skeleton placeholder while loading, the full bar on success, and no content for any other state.
 * The success bar stacks a row with the cover, two title lines and three controls above a thin
 * progress line. The loading bar keeps the same fixed 58 dp height and ends in a 2 dp spacer
 * instead of the progress line. The whole bar calls onPlayerClicked, and each control callback is
 * passed down to its matching button.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.model.PlayViewStatus

@Composable
fun MiniPlayer(
    modifier: Modifier = Modifier,
    audioMiniPlayerState: DataResult<MiniPlayerViewData>,
    onPlayerClicked: () -> Unit,
    onBackTimeClicked: () -> Unit,
    onPlayerPlayTrackClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
) {
    // The white background is on the outer row, so in states that render nothing the row still
    // paints white over whatever size the caller's modifier gives it.
    Row(modifier = modifier.background(White)) {
        when (audioMiniPlayerState) {
            // The loading bar still forwards onPlayerClicked, so the bar reacts to taps before any
            // track data arrives.
            DataResult.Loading -> MiniPlayerLoading(onPlayerClicked = onPlayerClicked)
            is DataResult.Success -> MiniPlayerSuccess(
                data = audioMiniPlayerState.data,
                onPlayerClicked = onPlayerClicked,
                onBackTimeClicked = onBackTimeClicked,
                onPlayerPlayTrackClicked = onPlayerPlayTrackClicked,
                onNextTrackClicked = onNextTrackClicked,
            )
            // Other states show nothing
            else -> {}
        }
    }
}

@Composable
private fun MiniPlayerSuccess(
    data: MiniPlayerViewData,
    onPlayerClicked: () -> Unit,
    onBackTimeClicked: () -> Unit,
    onPlayerPlayTrackClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
) {
    // The fixed 58 dp height matches the loading bar, so switching from Loading to Success does
    // not change the bar's height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clickable { onPlayerClicked() },
    ) {
        // weight(1f) gives this row all the height left over after the progress indicator below
        // it.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            MiniPlayerTrackInfo(
                imgUrl = data.imgUrl,
                audiobookTitle = data.audiobookTitle,
                trackTitle = data.trackTitle,
            )
            // MiniPlayerControl does not take a RowScope receiver, so the vertical centering is
            // built here inside the row and passed in as a modifier.
            MiniPlayerControl(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                playViewStatus = data.playViewStatus,
                hasNextTrack = data.hasNextTrack,
                onBackTimeClicked = onBackTimeClicked,
                onPlayerPlayTrackClicked = onPlayerPlayTrackClicked,
                onNextTrackClicked = onNextTrackClicked,
            )
        }
        // The percent is scaled into the 0 to 1 range the indicator expects; for example, 42
        // becomes 0.42. The clip rounds the ends of the bar.
        LinearProgressIndicator(
            progress = data.playProgressPercent / 100f,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(16.dp)),
            color = LocalColors.current.blue500,
            backgroundColor = LocalColors.current.gray2,
        )
    }
}

@Composable
private fun MiniPlayerLoading(onPlayerClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clickable { onPlayerClicked() },
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null URL with the skeleton modifier gives a cover-sized placeholder block. The
            // padding is 6 dp here and 4 dp in the loaded cover.
            ProductImage(
                Modifier
                    .padding(6.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .skeleton(true),
                null,
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // These empty rows act as placeholder bars for the two title lines. Their 14 dp
                // and 12 dp heights follow the 14 sp and 12 sp text sizes used when loaded.
                Row(
                    modifier = Modifier
                        .width(160.dp)
                        .height(14.dp)
                        .skeleton(true),
                ) {}
                Row(
                    modifier = Modifier
                        .width(100.dp)
                        .height(12.dp)
                        .skeleton(true),
                ) {}
            }
        }
        // The spacer takes the place of the progress line, so the skeleton rows above keep a
        // similar height to the loaded rows.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
        )
    }
}

/**
 * The RowScope receiver lets the title column use the parent row's weight and align modifiers.
 */
@Composable
private fun RowScope.MiniPlayerTrackInfo(
    imgUrl: String?,
    audiobookTitle: String,
    trackTitle: String,
) {
    ProductImage(
        Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(4.dp)),
        imgUrl,
    )
    // weight(1f) gives the titles only the width left after the cover and controls. Long titles
    // then ellipsize on one line instead of pushing the buttons out of the row.
    Column(
        modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val grayPrimary = GrayPrimary
        Text(
            text = audiobookTitle,
            color = grayPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = trackTitle,
            color = GrayPrimary,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun MiniPlayerControl(
    modifier: Modifier = Modifier,
    playViewStatus: PlayViewStatus,
    hasNextTrack: Boolean,
    onBackTimeClicked: () -> Unit,
    onPlayerPlayTrackClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
) {
    // While loading, the back and next buttons are disabled and the play slot shows a spinner
    // instead of play or pause.
    val isLoading = playViewStatus == PlayViewStatus.LOADING
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        MiniSkipTimeBackButton(
            isEnabled = !isLoading,
            onClick = { onBackTimeClicked() },
        )
        // Every status other than LOADING and PLAY shows the play icon. Both branches call the
        // same callback, so deciding between play and pause is left to the caller.
        when (playViewStatus) {
            PlayViewStatus.LOADING -> MiniPlayLoadingButton()
            PlayViewStatus.PLAY -> MiniPlayPauseButton(
                isPlaying = true,
                onClick = { onPlayerPlayTrackClicked() },
            )
            else -> MiniPlayPauseButton(
                isPlaying = false,
                onClick = { onPlayerPlayTrackClicked() },
            )
        }
        // Next is enabled only if both conditions hold. For example, hasNextTrack set to true
        // while the status is LOADING still leaves the button disabled.
        MiniNextTrackButton(
            isEnabled = hasNextTrack && !isLoading,
            onClick = { onNextTrackClicked() },
        )
    }
}

/**
 * The back and next wrappers only fix the blue500 icon color. They forward the enabled state and
 * click handler unchanged.
 */
@Composable
private fun MiniSkipTimeBackButton(isEnabled: Boolean, onClick: () -> Unit) {
    SkipTimeBackButton(
        iconColor = LocalColors.current.blue500,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
private fun MiniNextTrackButton(isEnabled: Boolean, onClick: () -> Unit) {
    NextTrackButton(
        iconColor = LocalColors.current.blue500,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
private fun MiniPlayLoadingButton() {
    PlayLoadingButton(
        color = White,
        backgroundColor = LocalColors.current.blue500,
    )
}

/**
 * This uses the same white-on-blue500 colors as MiniPlayLoadingButton, so the play slot keeps its
 * look when it switches between the spinner and play or pause.
 */
@Composable
private fun MiniPlayPauseButton(isPlaying: Boolean, onClick: () -> Unit) {
    PlayPauseButton(
        iconColor = White,
        backgroundColor = LocalColors.current.blue500,
        isPlaying = isPlaying,
        onClick = onClick,
    )
}
