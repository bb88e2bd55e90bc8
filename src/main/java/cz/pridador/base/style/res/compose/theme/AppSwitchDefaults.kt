/*
 * Supplies Material switch colours tied to the app theme.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable

object AppSwitchDefaults {

    /**
     * Reads LocalColors.current, so it can only run inside composition. Only the checked thumb is
     * set, using blue500 from whichever AppColors is provided. Every other switch colour keeps the
     * Material default.
     */
    @Composable
    fun colors(): SwitchColors =
        SwitchDefaults.colors(
            checkedThumbColor = ColorPalette.LocalColors.current.blue500,
        )
}
