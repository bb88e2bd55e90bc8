/*
 * Lists the style settings an app supplies to the theme layer, which ThemeTokens reads through
 * LocalAppStyleConfig.
 */
package cz.pridador.base.styleconfig.di

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import cz.pridador.base.style.res.compose.theme.AppColors
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.style.res.compose.theme.model.Buttons
import cz.pridador.base.style.res.compose.theme.model.Menu
import cz.pridador.base.style.res.compose.theme.model.Toolbar

interface AppStyleConfig {
    val menu: Menu
    val colors: Colors
    val typography: Typography
    val buttons: Buttons
    val bottomBar: BottomBar

    /**
     * Takes colors as an argument so the toolbar follows the provided AppColors rather than a
     * fixed value.
     */
    fun toolbar(
        colors: AppColors,
    ): Toolbar
}
