/*
 * Renders the audiobook detail screen: a top bar and a body that switches on the view model's
 * content state between skeleton placeholders, an error view and a lazy list of cover, artist,
 * info strip, action buttons, track title and one row per track, with a mini player as footer. The
 * composables that need the view model fetch it with viewModel(), which returns the instance held
 * by the nearest ViewModelStoreOwner, so they share one AudiobookDetailViewModel and its state.
 * Content and player state are read from viewModel.state through DerivedMappedStateFlow and
 * collected as Compose state. User actions go back as AudioViewEvent values through acceptIntent.
 * Per-row UI state, such as whether a track's delete menu is open, stays local in remember, and
 * TrackItem reports its actions through callbacks instead of the view model.
 */
package cz.pridador.media.audio.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cz.pridador.base.widget.image.compose.loadImage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cz.pridador.base.compose.ktx.screenWithPadding
import cz.pridador.base.style.res.compose.theme.ColorPalette.BlueLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimary
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.OrangePrimary
import cz.pridador.base.style.res.compose.theme.ColorPalette.Transparent
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.widget.misc.compose.LazyScreenWithFooter
import cz.pridador.base.widget.state.compose.AlzaScreen
import cz.pridador.base.widget.state.compose.AlzaTopAppBar
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.base.widget.state.compose.AppBarState
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.base.widget.text.compose.button.ContentArrangement
import cz.pridador.media.audio.R
import cz.pridador.media.audio.model.AudiobookDetail
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.model.PlayViewStatus
import cz.pridador.media.audio.model.TrackDetailViewData
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewState

@Composable
internal fun ArtistName(
    modifier: Modifier = Modifier,
    name: String,
) {
    // A blank or empty name emits nothing at all; otherwise the name is formatted through the
    // artist_format string resource.
    if (name.isBlank()) return

    Text(
        text = stringResource(R.string.artist_format, name),
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 4.dp),
        fontSize = 14.sp,
        color = LocalColors.current.gray8,
    )
}

/**
 * Wraps AudiobookDetailContent in the screen scaffold with a back-arrow bar; both parts read the
 * same view model, so title and body follow one state.
 */
@Composable
fun AudiobookDetail() {
    val viewModel: AudiobookDetailViewModel = viewModel()
    // Maps the full view state down to contentState, the part that carries the audiobook result.
    val viewState = DerivedMappedStateFlow(
        { state: AudiobookDetailViewState -> state.contentState },
        viewModel.state,
    ).collectAsState().value
    // takeIf drops every state but Success, and the safe calls turn any missing link in
    // data.audiobook.audiobook.name into null, which the title then replaces with the
    // audiobook_detail_title resource.
    val title = viewState.takeIf { it is DataResult.Success<*> }?.data?.audiobook?.audiobook?.name

    AlzaScreen(
        title = {
            AlzaTopAppBar(
                AppBarState.Titled.Back(
                    title = title ?: stringResource(R.string.audiobook_detail_title),
                    onBack = { viewModel.acceptIntent(AudioViewEvent.OnBackClicked) }
                ),
            )
        },
        content = { AudiobookDetailContent() },
    )
}

@Composable
fun AudiobookDetailContent() {
    val viewModel: AudiobookDetailViewModel = viewModel()
    val viewState = DerivedMappedStateFlow(
        { state: AudiobookDetailViewState -> state.contentState },
        viewModel.state,
    ).collectAsState().value

    when (viewState) {
        // Loading shows skeletons, Success renders the list, Error shows ErrorView whose click
        // sends OnBackClicked, and Empty or any other result draws nothing.
        DataResult.Loading -> DetailContentLoading()
        is DataResult.Success -> DetailContentSuccess(viewState.data)
        is DataResult.Error -> ErrorView(
            Modifier.fillMaxSize(),
            onClick = { viewModel.acceptIntent(AudioViewEvent.OnBackClicked) }
        )
        is DataResult.Empty -> {/* no-op */
        }
        else -> {/* no-op */
        }
    }
}

@Composable
private fun DeleteDownloadedDropDownContent(
    trackId: Int,
    onConfirm: () -> Unit,
) {
    // The delete intent is sent before onConfirm, which DownloadButtons uses to close the menu, so
    // the request goes out even though the menu disappears right away.
    val viewModel: AudiobookDetailViewModel = viewModel()
    DeleteDownloadedDropdownMenuItem(
        text = stringResource(R.string.delete_downloaded),
        onClick = {
            viewModel.acceptIntent(AudioViewEvent.OnDeleteDownloadedTrackClicked(trackId))
            onConfirm()
        },
    )
}

@Composable
private fun DeleteDownloadedDropdownMenuItem(text: String, onClick: () -> Unit) {
    DropdownMenuItem(onClick = onClick) {
        // The 12dp spacer indents the label inside the menu row.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
        )
    }
}

@Composable
internal fun DetailButtons(
    modifier: Modifier = Modifier,
    isDownloaded: Boolean,
    isPlaying: Boolean,
    isPaused: Boolean,
) {
    // Label and icon depend only on isDownloaded: true gives listen_now with ic_listen, false
    // gives download with ic_download; the primary button sends OnPauseClicked in both cases.
    val viewModel: AudiobookDetailViewModel = viewModel()
    val text = if (isDownloaded) {
        R.string.listen_now
    } else {
        R.string.download
    }

    val icon = if (isDownloaded) {
        R.drawable.ic_listen
    } else {
        R.drawable.ic_download
    }

    Column(
        modifier = modifier
            .background(LocalColors.current.gray2)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AlzaButton(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
            ),
            onClick = {
                viewModel.acceptIntent(AudioViewEvent.OnPauseClicked)
            },
            style = ButtonStyle.PRIMARY,
            content = ButtonContent.StartImage(
                image = ButtonImage.ResIdImage(icon),
                text = stringResource(id = text),
            ),
            arrangement = ContentArrangement.START,
        )

        // Neither playing nor paused gives the more button sending OnNextClicked, paused gives
        // previous sending OnPreviousClicked, and playing without paused shows no second button;
        // because isPaused is checked in the else branch, paused wins even when isPlaying is also
        // true.
        if (!isPlaying && !isPaused) {
            AlzaButton(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                onClick = {
                    viewModel.acceptIntent(AudioViewEvent.OnNextClicked)
                },
                style = ButtonStyle.TERTIARY,
                content = ButtonContent.StartImage(
                    image = ButtonImage.ResIdImage(R.drawable.ic_more),
                    text = stringResource(R.string.more),
                ),
                arrangement = ContentArrangement.START,
            )
        } else if (isPaused) {
            AlzaButton(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                onClick = {
                    viewModel.acceptIntent(AudioViewEvent.OnPreviousClicked)
                },
                style = ButtonStyle.TERTIARY,
                content = ButtonContent.StartImage(
                    image = ButtonImage.ResIdImage(R.drawable.ic_previous),
                    text = stringResource(R.string.previous),
                ),
                arrangement = ContentArrangement.START,
            )
        }
    }
}

/**
 * Placeholder layout for the Loading state, following the order of the success list's first items,
 * with every element marked skeleton(true) after its own padding.
 */
@Composable
fun DetailContentLoading() {
    val itemModifier = Modifier.padding(horizontal = 16.dp)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenWithPadding(White)
    ) {
        // clip comes before skeleton in the chain, so whatever skeleton draws is clipped to the
        // 8dp rounded corners; null is passed as the URL because no audiobook is loaded yet.
        ProductImage(
            itemModifier
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .skeleton(true),
            null,
        )
        // ArtistName returns early on a blank name, so this call with an empty string renders
        // nothing.
        ArtistName(
            itemModifier
                .padding(bottom = 16.dp)
                .skeleton(true),
            "",
        )
        DetailInfo(
            itemModifier
                .padding(bottom = 16.dp)
                .skeleton(true),
            "",
            "",
            "",
        )
        Row(
            modifier = itemModifier
                .height(140.dp)
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .skeleton(true)
        ) {}
        Row(
            modifier = itemModifier
                .height(200.dp)
                .fillMaxWidth()
                .skeleton(true)
        ) {}
    }
}

/**
 * Reads playerContentState separately from contentState, so the footer player follows playback
 * state while the list content comes from the AudiobookDetail passed in.
 */
@Composable
fun DetailContentSuccess(
    audiobook: AudiobookDetail,
) {
    val viewModel: AudiobookDetailViewModel = viewModel()
    val contentState = DerivedMappedStateFlow(
        { state: AudiobookDetailViewState -> state.playerContentState },
        viewModel.state,
    ).collectAsState().value

    // MiniPlayer callbacks map to view-model events: tapping the player sends OnBackClicked,
    // back-time sends OnPreviousClicked, play sends OnPauseClicked and next sends OnNextClicked.
    LazyScreenWithFooter(
        modifier = Modifier
            .fillMaxWidth()
            .screenWithPadding(White),
        contentPadding = PaddingValues(0.dp),
        backgroundColor = White,
        footer = {
            MiniPlayer(
                modifier = Modifier,
                audioMiniPlayerState = contentState,
                onPlayerClicked = { viewModel.acceptIntent(AudioViewEvent.OnBackClicked) },
                onBackTimeClicked = { viewModel.acceptIntent(AudioViewEvent.OnPreviousClicked) },
                onPlayerPlayTrackClicked = { viewModel.acceptIntent(AudioViewEvent.OnPauseClicked) },
                onNextTrackClicked = { viewModel.acceptIntent(AudioViewEvent.OnNextClicked) },
            )
        },
    ) {
            // Fixed string keys keep each header item's identity across recompositions; they must
            // stay distinct from each other and from the track keys, as lazy lists reject
            // duplicate keys.
            item(key = "coverImage") {
                ProductImageItem(audiobook)
            }

            item(key = "artist") {
                ArtistNameItem(audiobook)
            }

            item(key = "audiobookInfo") {
                AudiobookInfoItem(audiobook)
            }

            item(key = "audiobookButtons") {
                DetailButtonsItem(audiobook)
            }

            item(key = "tracksTitle") {
                TracksTitleItem(audiobook)
            }

            val tracks = audiobook.tracks
            // Tracks are keyed by TrackIdSelector(item), and each row receives the whole track
            // list and the view model along with its own track.
            itemsIndexed(
                items = tracks,
                key = { _, item -> TrackIdSelector(item) },
            ) { _, track -> TrackListItems(tracks, viewModel, track) }
    }
}

/**
 * Bordered 58dp strip of three labeled values whose titles come from string resources, with the
 * left value in blue500, the middle in OrangePrimary and the right in gray8.
 */
@Composable
internal fun DetailInfo(
    modifier: Modifier = Modifier,
    leftValue: String,
    middleValue: String,
    rightValue: String,
) {
    Box(
        modifier = modifier
            .height(58.dp)
            .fillMaxWidth()
            .border(BorderStroke(1.dp, LocalColors.current.gray2), RoundedCornerShape(4.dp)),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DetailInfoItem(
                title = stringResource(R.string.detail_info_left_title),
                value = leftValue,
                color = LocalColors.current.blue500,
            )
            DetailInfoSpacer()
            DetailInfoItem(
                title = stringResource(R.string.detail_info_middle_title),
                value = middleValue,
                color = OrangePrimary,
            )
            DetailInfoSpacer()
            DetailInfoItem(
                title = stringResource(R.string.detail_info_right_title),
                value = rightValue,
                color = LocalColors.current.gray8,
            )
        }
    }
}

@Composable
private fun RowScope.DetailInfoItem(
    title: String,
    value: String,
    color: Color,
) {
    // weight(1f) on each of the three items splits the width left after the two 1dp dividers
    // evenly, e.g. a row 320dp wide gives each column 106dp.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        DetailInfoTitle(title)
        DetailInfoValue(value, color)
    }
}

@Composable
private fun DetailInfoSpacer() {
    // padding comes before background, so the colour fills only the inner part: in the 58dp strip
    // the divider is 34dp tall, 12dp short at top and bottom.
    Spacer(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = 12.dp)
            .background(LocalColors.current.gray2),
    )
}

@Composable
private fun DetailInfoTitle(title: String) {
    Text(
        text = title,
        fontSize = 14.sp,
        color = LocalColors.current.gray5,
    )
}

@Composable
private fun DetailInfoValue(
    value: String,
    color: Color,
) {
    Text(
        text = value,
        fontSize = 16.sp,
        color = color,
    )
}

@Composable
private fun DetailPlayLoadingButton(modifier: Modifier = Modifier) {
    // The Box lets the caller's alignment modifier apply to the loading indicator, drawn white on
    // a transparent background.
    Box(modifier) {
        PlayLoadingButton(
            color = White,
            backgroundColor = Transparent,
        )
    }
}

@Composable
private fun DetailPlayPauseButton(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    onClick: () -> Unit,
) {
    // The Box lets the caller's alignment modifier apply, while the blue500 icon and white
    // background are fixed here.
    Box(modifier) {
        PlayPauseButton(
            iconColor = LocalColors.current.blue500,
            backgroundColor = White,
            isPlaying = isPlaying,
            onClick = onClick,
        )
    }
}

/**
 * The download and downloaded states share DownloadIconButton and differ only in the drawable.
 */
@Composable
private fun DownloadButton(onClick: () -> Unit) {
    DownloadIconButton(R.drawable.ic_download, onClick)
}

@Composable
private fun DownloadedButton(onClick: () -> Unit) {
    DownloadIconButton(R.drawable.ic_downloaded, onClick)
}

/**
 * progress must already be a 0..1 fraction; DownloadButtons divides the percent by 100 before
 * calling.
 */
@Composable
private fun DownloadingButton(progress: Float, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.size(24.dp),
            color = LocalColors.current.blue500,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
private fun DownloadIconButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    // The icon is tinted blue500 and has a null content description, marking it decorative.
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = LocalColors.current.blue500,
        )
    }
}

/**
 * Picks the download control from status and hosts the delete menu: Downloaded opens the menu,
 * Downloading and Pending cancel, NotDownloaded starts the download, and any other status shows no
 * button but keeps the menu host.
 */
@Composable
private fun RowScope.DownloadButtons(
    trackId: Int,
    status: DownloadViewStatus,
    progress: Float,
    isExpanded: Boolean,
    onToggleMenu: (Boolean) -> Unit,
    onDownloadClick: (Int) -> Unit,
    onCancelDownloadClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.padding(end = 8.dp).align(Alignment.CenterVertically),
    ) {
        when (status) {
            DownloadViewStatus.Downloaded -> {
                DownloadedButton(
                    onClick = { onToggleMenu(true) },
                )
            }

            is DownloadViewStatus.Downloading -> {
                // progress arrives as a percent, e.g. 45f becomes 0.45f for the circular
                // indicator.
                DownloadingButton(
                    progress = progress / 100f,
                    onClick = { onCancelDownloadClick(trackId) },
                )
            }

            DownloadViewStatus.NotDownloaded -> {
                DownloadButton(
                    onClick = { onDownloadClick(trackId) },
                )
            }

            DownloadViewStatus.Pending -> {
                PendingButton(
                    onClick = { onCancelDownloadClick(trackId) },
                )
            }

            else -> {/* no-op */
            }
        }
        // The menu is anchored in this Column next to the button and open only while isExpanded;
        // dismissing it or confirming the delete reports false through onToggleMenu so TrackItem
        // clears its state.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { onToggleMenu(false) },
        ) {
            DeleteDownloadedDropDownContent(
                trackId = trackId,
                onConfirm = { onToggleMenu(false) },
            )
        }
    }
}

@Composable
private fun PendingButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // No progress value is given, so this indicator spins indefinitely in gray5, unlike the
        // determinate blue500 one used while downloading.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = LocalColors.current.gray5,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
private fun RowScope.PlayButtons(
    status: PlayViewStatus,
    onClick: () -> Unit,
) {
    val modifier = Modifier.align(Alignment.CenterVertically)
    // LOADING shows the spinner, PAUSE and PLAY share the toggle with isPlaying true only for
    // PLAY, and any other status draws nothing; every variant is centred vertically in the row.
    when (status) {
        PlayViewStatus.LOADING -> {
            DetailPlayLoadingButton(modifier)
        }

        PlayViewStatus.PAUSE,
        PlayViewStatus.PLAY,
            -> {
            DetailPlayPauseButton(
                modifier = modifier,
                isPlaying = status == PlayViewStatus.PLAY,
                onClick = { onClick() },
            )
        }

        else -> {/* no-op */
        }
    }
}

@Composable
private fun PlayRemainsProgress(
    progress: Float,
    isPlaying: Boolean,
) {
    // Fixed 100dp bar whose input is a percent, so 30f fills 0.3 of it; the track colour is gray3
    // while playing and gray2 otherwise.
    LinearProgressIndicator(
        modifier = Modifier
            .width(100.dp)
            .clip(RoundedCornerShape(16.dp)),
        progress = progress / 100f,
        color = LocalColors.current.blue500,
        backgroundColor = if (isPlaying) {
            LocalColors.current.gray3
        } else {
            LocalColors.current.gray2
        },
    )
}

@Composable
private fun PlayRemainsText(
    isPlayed: Boolean,
    remains: String,
) {
    // A played track shows the played label instead of the remaining time; either text is cut to
    // one line with an ellipsis.
    val text = if (isPlayed) {
        stringResource(R.string.played)
    } else {
        stringResource(R.string.remains, remains)
    }

    Text(
        text = text,
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = LocalColors.current.gray5,
    )
}

@Composable
internal fun ProductImage(modifier: Modifier = Modifier, imgUrl: String?) {
    // aspectRatio(1f) keeps the image square at the available width and Crop fills it uniformly
    // without distortion; imgUrl may be null, as the loading skeleton passes.
    Image(
        modifier = modifier.aspectRatio(1f),
        bitmap = loadImage(imgUrl),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun RowScope.TrackInfo(
    isPlaying: Boolean,
    isPlayed: Boolean,
    title: String,
    remains: String,
    progress: Float,
) {
    // weight(1f) gives this column the width left after the unweighted download and play buttons
    // in the same Row, so long titles wrap instead of pushing the buttons out.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is BluePrimary only for the track currently playing, GrayPrimary otherwise.
        Text(
            text = title,
            fontSize = 14.sp,
            color = if (isPlaying) {
                BluePrimary
            } else {
                GrayPrimary
            },
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayRemainsProgress(
                progress = progress,
                isPlaying = isPlaying,
            )
            PlayRemainsText(
                isPlayed = isPlayed,
                remains = remains,
            )
        }
    }
}

/**
 * One track row: tapping the row or its play button sends the track id to onPlayPauseClick, a long
 * press opens the delete menu only for downloaded tracks, and the download control reports through
 * the other two callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrackItem(
    track: TrackDetailViewData,
    onPlayPauseClick: (Int) -> Unit,
    onDownloadClick: (Int) -> Unit,
    onCancelDownloadClick: (Int) -> Unit,
) {
    // Whether the menu for deleting the downloaded track is shown
    var isExpanded by remember { mutableStateOf(false) }

    val isPlaying = track.playViewStatus == PlayViewStatus.PLAY

    // The highlight background comes before the click handling and padding, so both the colour and
    // the touch area cover the whole row including its 16dp and 8dp padding.
    val modifier = (if (isPlaying) Modifier.background(BlueLight) else Modifier)
        .fillMaxWidth()
        .combinedClickable(
            onLongClick = {
                when (track.downloadViewStatus) {
                    DownloadViewStatus.Downloaded -> isExpanded = true
                    else -> Unit
                }
            },
            onClick = {
                onPlayPauseClick(track.track.id)
            },
        )
        .padding(horizontal = 16.dp, vertical = 8.dp)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        TrackInfo(
            isPlaying = isPlaying,
            isPlayed = track.track.played,
            title = track.track.title,
            remains = track.playRemainsFormatted,
            progress = track.playProgressPercent.toFloat(),
        )

        // Any null in download?.download?.progressPercent yields 0f, so the indicator starts empty
        // instead of failing.
        val progress = track.track.download?.download?.progressPercent?.toFloat() ?: 0f
        // The Int that DownloadButtons passes back is ignored; these lambdas use track.track.id,
        // the same value given as trackId.
        DownloadButtons(
            trackId = track.track.id,
            status = track.downloadViewStatus,
            progress = progress,
            isExpanded = isExpanded,
            onToggleMenu = { isExpanded = it },
            onDownloadClick = { onDownloadClick(track.track.id) },
            onCancelDownloadClick = { onCancelDownloadClick(track.track.id) },
        )

        PlayButtons(
            status = track.playViewStatus,
            onClick = { onPlayPauseClick(track.track.id) },
        )
    }
}

/**
 * Shows the tracks label followed by the count in parentheses in gray5, e.g. count 12 gives
 * "(12)".
 */
@Composable
internal fun TracksTitle(
    modifier: Modifier = Modifier,
    count: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.tracks),
            fontSize = 16.sp,
            color = BluePrimaryLight,
        )
        Text(
            text = "($count)",
            fontSize = 16.sp,
            color = LocalColors.current.gray5,
        )
    }
}
