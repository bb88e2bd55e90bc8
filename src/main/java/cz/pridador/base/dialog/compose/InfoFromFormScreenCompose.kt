/*
 * Shows an info dialog inside a modal bottom sheet, driven by the state of
 * InfoFromFormDialogViewModel. Two values are derived from the view model's state flow, the
 * content state and the progress dialog flag, and both are collected so the UI recomposes when
 * they change. The content state picks a success, error or loading view. Button clicks and hiding
 * the sheet are sent back to the view model as InfoFromFormDialogAction intents.
 */
package cz.pridador.base.dialog.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import cz.pridador.base.compose.ktx.screenWithPadding
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogAction
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogViewModel
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.state.compose.AlzaModalBottomSheetLayout
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.base.widget.state.compose.ProgressDialog

@Composable
fun InfoFromForm() {
    val viewModel: InfoFromFormDialogViewModel = viewModel()

    // The content state is read once per recomposition via value. Collecting the derived flow
    // still triggers a recomposition whenever contentState changes.
    val contentState = DerivedMappedStateFlow({ it.contentState }, viewModel.state).collectAsState().value
    val progressDialogVisible by DerivedMappedStateFlow({ it.progressDialogVisible }, viewModel.state)
        .collectAsState()

    // The sheet starts Expanded, so it is visible on first composition. Only a later change to
    // Hidden sends a dismissal.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)

    // Closing the sheet by swiping it away dismisses the dialog
    LaunchedEffect(sheetState.currentValue) {
        // The effect restarts each time currentValue changes. Its first run sees Expanded and
        // sends nothing.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            viewModel.acceptIntent(InfoFromFormDialogAction.OnDismissed)
        }
    }

    // The progress dialog is drawn in addition to the sheet, not instead of it.
    if (progressDialogVisible) {
        ProgressDialog()
    }

    AlzaModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .screenWithPadding(Color.Transparent, horizontalPadding = 16.dp)
            ) {
                // Binding contentState to result lets the smart cast reach result.data. It also
                // fixes the action captured by the click lambda to this Success value.
                when (val result = contentState) {
                    is DataResult.Success -> {
                        // The tittle parameter name is used as WarningDialog declares it.
                        WarningDialog(
                            tittle = result.data.title,
                            message = result.data.message,
                            buttonText = result.data.buttonText,
                            onButtonClick = {
                                viewModel.acceptIntent(
                                    InfoFromFormDialogAction.OnConfirmClicked(action = result.data.action)
                                )
                            }
                        )
                    }

                    is DataResult.Error ->
                        ErrorView(
                            modifier = Modifier.fillMaxSize(),
                            onClick = { viewModel.acceptIntent(InfoFromFormDialogAction.OnBackPressed) }
                        )

                    // Loading is matched by equality rather than by type. Empty and any other
                    // state render nothing, which leaves the sheet column empty.
                    DataResult.Loading -> LoadingDialog()
                    is DataResult.Empty -> {}
                    else -> {}
                }
            }
        }
    ) {}
}
