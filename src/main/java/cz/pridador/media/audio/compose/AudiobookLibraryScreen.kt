/*
 * Composes the audiobook library screen from AudiobookLibraryViewModel state: the tab shell with
 * the mini player, the grid body with its filter header, the audiobook cells, the empty message
 * and the inactive-content dialog. The composables that call viewModel() get the same instance
 * within one ViewModelStoreOwner. They read its StateFlow through collectAsState, so a new state
 * recomposes them. User actions go back to the view model through callback objects created with
 * it, such as FilterSelectedCallback or RetryErrorAction; the view changes only when the next
 * state arrives.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.state.compose.AlzaScreen
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.base.widget.state.compose.StateActionItem
import cz.pridador.media.audio.R
import cz.pridador.media.audio.model.AudiobookLibrary
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel

/**
 * The audiobook library tab: the top bar, the library content of AudioComposables and the mini
 * player under it.
 */
@Composable
fun AudiobookLibrary() {
    val viewModel: AudiobookLibraryViewModel = viewModel()
    // Only playerContentState is used here, but reading the collected value subscribes this
    // function to every new state.
    val playerState = viewModel.state.collectAsState().value.playerContentState
    AlzaScreen(
        title = AudioComposables.audioLibraryTopAppBar,
        content = {
            Column {
                // weight(1f) gives the library content the height left after the mini player is
                // measured, keeping the player at the bottom.
                Box(Modifier.weight(1f)) { AudioComposables.audioLibraryContent(PaddingValues()) }
                MiniPlayerContent(playerState, viewModel)
            }
        },
    )
}

/**
 * The filter row above a grid of the library's audiobooks (skeletons while loading, an error or
 * an empty message otherwise), and the inactive-content dialog while the state asks for it.
 */
@Composable
internal fun AudiobookLibraryContent() {
    val viewModel: AudiobookLibraryViewModel = viewModel()
    val state = viewModel.state.collectAsState().value
    // The first filter marked selected, else the first filter at all; first() throws
    // NoSuchElementException when the list is empty, so the state must always carry at least one
    // filter.
    val filter = state.filters.firstOrNull { it.selected } ?: state.filters.first()
    Box(Modifier.fillMaxSize()) {
        // Adaptive(140.dp) fits as many columns as leave each at least 140dp: on a 360dp screen,
        // 328dp remain after padding, which holds two columns (2×140+12 = 292) but not three
        // (444).
        LazyVerticalGrid(
            columns = GridCells.Adaptive(140.dp),
            modifier = Modifier.fillMaxSize().background(LocalColors.current.gray2),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header keeps its key through every content state.
            item(key = "header", span = FullLineSpan1) {
                // The row only reports clicks; which filter looks selected comes from
                // state.filters, so the highlight changes only when a new state arrives.
                Filters(
                    modifier = Modifier.fillMaxWidth(),
                    filters = state.filters,
                    onFilterClicked = FilterSelectedCallback(viewModel),
                )
            }
            // One branch adds the cells for the current content state, after the header.
            when (val content = state.contentState) {
                // While loading, SKELETON_COUNT placeholder cells without keys fill the grid.
                DataResult.Loading -> items(SKELETON_COUNT) { AudiobookLibrarySkeletonItem() }
                is DataResult.Success -> items(content.data.audiobooks, key = { it.id }) { audiobook ->
                    val onClicked = PageSelectCallback(viewModel)
                    // Cells are keyed by audiobook id, which must be unique in the list because
                    // the lazy grid rejects a repeated key; a click passes that id to the
                    // page-select callback.
                    AudiobookLibraryItem(audiobook) { onClicked(audiobook.id) }
                }
                is DataResult.Error -> item(span = FullLineSpan2) {
                    // The error replaces all cells, and its button asks the view model to retry.
                    ErrorView(
                        modifier = Modifier.fillMaxWidth(),
                        button = StateActionItem(onClick = RetryErrorAction(viewModel)),
                    )
                }
                DataResult.Empty -> item(span = FullLineSpan3) {
                    // The empty message depends on the chosen filter; its shop button uses the
                    // same EmptyListRetryAction as the dialog's buy button.
                    LibraryEmpty(filter, EmptyListRetryAction(viewModel))
                }
            }
        }
        // The dialog is shown while inactiveDialog is true; it closes only when a new state sets
        // it false.
        if (state.inactiveDialog) {
            InactiveContentDialog(
                onBuy = EmptyListRetryAction(viewModel),
                onDismiss = ClearFilterAction(viewModel),
            )
        }
    }
}

/**
 * Lays out one text button per filter in list order. If several are marked selected, all are
 * highlighted, while the grid content uses only the first of them.
 */
@Composable
internal fun Filters(modifier: Modifier = Modifier, filters: List<Filter>, onFilterClicked: (Filter) -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        filters.forEach { filter ->
            TextButton(onClick = { onFilterClicked(filter) }) {
                Text(
                    text = filter.title.resolve(LocalContext.current),
                    fontWeight = if (filter.selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (filter.selected) LocalColors.current.blue500 else LocalColors.current.gray8,
                )
            }
        }
    }
}

/**
 * One grid cell: a square cover, a progress bar, a title of up to two lines and the artist on one
 * line, all one click target.
 */
@Composable
private fun AudiobookLibraryItem(audiobook: AudiobookLibrary, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick)) {
        Image(
            modifier = Modifier.aspectRatio(ratio = 1f).fillMaxSize(),
            bitmap = loadImage(audiobook.imgUrl),
            contentDescription = null,
        )
        // playProgressPercent is on a 0..100 scale and the indicator takes 0..1, so 45 becomes
        // 0.45.
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), progress = audiobook.playProgressPercent / 100f)
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = audiobook.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // One line with the default overflow, so a long artist name is cut off without an
        // ellipsis.
        Text(text = audiobook.artist, fontSize = 14.sp, color = LocalColors.current.gray8, maxLines = 1)
    }
}

/**
 * The library is empty: under All it offers the shop, under OnlyDownloaded it only says that
 * nothing is downloaded.
 */
@Composable
private fun LibraryEmpty(filter: Filter, onShopClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // OnlyDownloaded gets its own message; every other filter, including All, gets the general
        // empty text.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(
                if (filter is Filter.OnlyDownloaded) R.string.audiobook_library_no_downloads else R.string.audiobook_library_empty
            ),
            textAlign = TextAlign.Center,
        )
        // Only All offers the shop button; other filters show the message alone.
        if (filter is Filter.All) {
            TextButton(modifier = Modifier.fillMaxWidth(), onClick = onShopClicked) {
                Text(text = stringResource(R.string.audiobook_library_to_shop))
            }
        }
    }
}

/**
 * onDismissRequest and the cancel button share onDismiss, so a back press, an outside tap and
 * cancel all have the same effect.
 */
@Composable
internal fun InactiveContentDialog(onBuy: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text = stringResource(R.string.audiobook_inactive_text)) },
        confirmButton = {
            TextButton(onClick = onBuy) { Text(text = stringResource(R.string.audiobook_library_to_shop)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) }
        },
    )
}

/**
 * One grid cell while the library loads: the skeleton of an audiobook's cover and caption.
 */
@Composable
internal fun AudiobookLibrarySkeletonItem() = AudioComposables.gridAudiobookItemContent()

/**
 * Placeholder cells shown while loading, no matter how many columns fit.
 */
private const val SKELETON_COUNT = 6
