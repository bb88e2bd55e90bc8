/*
 * Holds two composable lambdas: one shows InfoFromForm, and the other wraps that same content in
 * AlzaTheme.
 */
package cz.pridador.base.dialog.fragment

import androidx.compose.runtime.Composable
import cz.pridador.base.dialog.compose.InfoFromForm
import cz.pridador.base.style.theme.AlzaTheme

internal object DialogComposables {

    val infoFormContent: @Composable () -> Unit = { InfoFromForm() }

    val themedContent: @Composable () -> Unit = { AlzaTheme(infoFormContent) }
}
