/*
 * Shows a non-dismissable Material AlertDialog holding only a spinner, layered over screen content
 * while a flag is true.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ProgressDialog() {
    // Only the buttons slot is filled, so the spinner is the dialog's whole body.
    androidx.compose.material.AlertDialog(
        // The dialog cannot be dismissed by the user.
        onDismissRequest = {},
        buttons = { CircularProgressIndicator() },
        modifier =
        Modifier.padding(horizontal = 16.dp)
            .widthIn(max = 400.dp),
    )
}

@Composable
inline fun ScreenWithProgressDialog(
    showProgressDialog: Boolean,
    content: @Composable () -> Unit,
) {
    if (showProgressDialog) {
        ProgressDialog()
    }
    // Content is composed whether or not the dialog shows, so it keeps its state underneath.
    content()
}
