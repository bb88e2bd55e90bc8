/*
 * Renders a scrollable menu as one lazy column: an optional header, then content chosen by the
 * state of the item list, then an optional footer. On success each MenuItem subtype is drawn by
 * its own composable and wired to the matching callback from Actions, while the loading, empty and
 * error states each show one slot the caller supplies.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.resources.DimenIds
import cz.pridador.base.menu.compose.model.Actions
import cz.pridador.base.menu.compose.model.TextAppearance
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.theme.ThemeTokens
import cz.pridador.base.utils.mvi.DataResult

/**
 * titleSize only reaches Title rows and buttonMaxLines only Button rows; the default background is
 * read from LocalColors when the function composes.
 */
@Composable
public fun Menu(
    header: (@Composable () -> Unit)? = null,
    itemsState: DataResult<List<MenuItem>>,
    itemsLoading: @Composable () -> Unit,
    itemsEmpty: @Composable () -> Unit,
    itemsError: @Composable () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    titleSize: TextUnit = 16.sp,
    buttonMaxLines: Int = 1,
    backgroundColor: Color = LocalColors.current.gray2,
    actions: Actions,
) {
    // The test tag lets UI tests find this column, and the theme spacing is placed between every
    // item, header and footer included.
    LazyColumn(
        modifier = Modifier.background(backgroundColor)
            .fillMaxSize()
            .semantics { testTag = "account_lc" },
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.menu.paddingBetweenItems),
    ) {
        // The header is its own lazy item, so it scrolls with the list and shows in every state,
        // including loading and error.
        if (header != null) {
            item { header() }
        }
        // Only Success adds one lazy item per MenuItem; the other states add exactly one item, and
        // any unmatched state or item type draws nothing. A RetryButton click does nothing when
        // onRetryClick is null.
        when (itemsState) {
            is DataResult.Error -> item { itemsError() }
            is DataResult.Loading -> item { itemsLoading() }
            is DataResult.Success ->
                items(itemsState.data) { item ->
                    when (item) {
                        is MenuItem.Switch -> Switch(item, actions.onSwitchClick)
                        is MenuItem.SwitchAsButton -> SwitchAsButton(item, actions.onSwitchAsButtonClick)
                        is MenuItem.Button -> Button(item, buttonMaxLines, actions.onButtonClick)
                        is MenuItem.LabelButton -> LabelButton(item, actions.onLabelButtonClick)
                        is MenuItem.Space -> Space(item)
                        is MenuItem.Title -> Title(item, TextAppearance(dimensionResource(DimenIds.marginId), 0.dp, dimensionResource(DimenIds.marginId), 0.dp, titleSize))
                        is MenuItem.Label -> Label(item)
                        is MenuItem.RetryButton -> MenuErrorItem { actions.onRetryClick?.invoke() }
                        is MenuItem.SelectableLabelButton -> SelectableLabelButton(item, actions.onSelectableLabelButtonClick)
                        else -> {}
                    }
                }
            is DataResult.Empty -> item { itemsEmpty() }
            else -> {}
        }
        // Like the header, the footer follows whatever the state branch produced.
        if (footer != null) {
            item { footer() }
        }
    }
}
