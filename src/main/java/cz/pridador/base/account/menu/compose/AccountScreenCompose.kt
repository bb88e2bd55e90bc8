/*
 * Renders an account menu screen driven by a BaseAccountViewModel. Two projections of the view
 * model's state, the menu items and the progress dialog flag, are collected as Compose state, so
 * changes to either cause recomposition. Menu then shows the items, loading skeletons, an error
 * row or an empty slot. User actions flow back to the view model as AccountViewEvent intents
 * passed to acceptIntent.
 */
package cz.pridador.base.account.menu.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cz.pridador.base.account.menu.viewmodel.AccountViewEvent
import cz.pridador.base.account.menu.viewmodel.BaseAccountViewModel
import cz.pridador.base.menu.compose.compose.ButtonSkeleton
import cz.pridador.base.menu.compose.compose.Menu
import cz.pridador.base.menu.compose.compose.MenuErrorItem
import cz.pridador.base.menu.compose.model.Actions
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.widget.state.compose.AlzaScreen
import cz.pridador.base.widget.state.compose.AlzaTopAppBar
import cz.pridador.base.widget.state.compose.ProgressDialog
import cz.pridador.base.widget.state.compose.AppBarState

import res.Strings

/**
 * The header slot is composed only when showHeader is true, while the footer is always composed.
 */
@Composable
fun <T : Any> Account(
    viewModel: BaseAccountViewModel<T>,
    showHeader: Boolean,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    // Each value comes from applying the lambda to viewModel.state, so this composable reads only
    // that field.
    val items = DerivedMappedStateFlow({ it.menuItems }, viewModel.state).collectAsState()
    val progressVisible =
        DerivedMappedStateFlow({ it.progressDialogVisible }, viewModel.state).collectAsState()

    AlzaScreen(
        title = { AlzaTopAppBar(AppBarState.Titled.Text(stringResource(Strings.topBarTitle))) },
    ) {
        // The dialog is drawn in the same screen content as the menu, so the menu stays composed
        // while it shows.
        if (progressVisible.value) {
            ProgressDialog()
        }
        // The error row's try-again and onRetryClick both send AccountViewEvent.Empty. A
        // switch-as-button click sends OnNavClicked only when the item's onClicked is non-null;
        // otherwise it does nothing. The empty state renders nothing.
        Menu(
            header = {
                if (showHeader) {
                    header()
                }
            },
            itemsState = items.value,
            itemsLoading = {
                // Skeleton rows shown while the menu is loading
                Column(
                    modifier = Modifier
                        .padding(
                            top = 6.dp,
                        ),
                ) {
                    // Three placeholder rows stand in for menu items until the items load.
                    repeat(3) {
                        ButtonSkeleton()
                    }
                }
            },
            itemsEmpty = {},
            itemsError = {
                MenuErrorItem(onTryAgainClick = { viewModel.acceptIntent(AccountViewEvent.Empty) })
            },
            footer = {
                footer()
            },
            actions = Actions(
                onRetryClick = { viewModel.acceptIntent(AccountViewEvent.Empty) },
                onButtonClick = { viewModel.acceptIntent(AccountViewEvent.OnItemClicked(it)) },
                onSwitchAsButtonClick = {
                    it.onClicked?.let { navigationReference ->
                        viewModel.acceptIntent(AccountViewEvent.OnNavClicked(navigationReference))
                    }
                }
            )
        )
    }
}
