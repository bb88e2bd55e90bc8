/*
 * Returns the library screen content as a lambda on a p_2 receiver: a full-size grid on the
 * theme's gray2 background, filled by LazyGridContentLambda9 from the data result, filters, view
 * model and selected filter. Columns are adaptive with a 140dp minimum; for example, a 360dp width
 * minus 32dp of edge padding leaves 328dp, and (328 + 12) / (140 + 12) rounds down to two columns.
 * The inactive-content dialog is drawn after the grid, and only while isInactiveVisible holds
 * true.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.AudiobookLibraryList
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel

/**
 * Library screen content: a grid of audiobooks and, while it is visible,
 * the inactive-content dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LibraryGridContent(
    dataResult: DataResult<AudiobookLibraryList>,
    filters: State<List<Filter>>,
    viewModel: AudiobookLibraryViewModel,
    filter: Filter,
    isInactiveVisible: State<Boolean>,
): @Composable p_2.() -> Unit = {
    val modifier = Modifier
        .fillMaxSize()
        .background(
            ColorPalette.localColors.current.gray2,
        )
    val horizontalSpacing = Arrangement.spacedBy(
        12.dp,
    )
    val edgeSpacing = 16.dp
    val verticalSpacing = Arrangement.spacedBy(
        edgeSpacing,
    )
    LazyVerticalGrid(
        GridCells.Adaptive(140.dp),
        modifier,
        contentPadding = PaddingValues(
            edgeSpacing,
        ),
        verticalArrangement = verticalSpacing,
        horizontalArrangement = horizontalSpacing,
        content = LazyGridContentLambda9(
            dataResult = dataResult,
            filters = filters,
            viewModel = viewModel,
            filter = filter,
        ),
    )
    if (isInactiveVisible.value) {
        // Its deactivate action is a ClearFilterAction built around the view model.
        InactiveContentDialog(
            onDeactivate = ClearFilterAction(viewModel),
        )
    }
}
