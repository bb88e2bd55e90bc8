/*
 * Supplies the style config used when no other one is provided. Menu, buttons and bottom bar take
 * their default constructors. Colors and typography come from the shared theme values. The toolbar
 * background follows the header color it is given.
 */
package cz.pridador.base.styleconfig.di

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.SolidColor
import cz.pridador.base.style.res.compose.theme.AppColors
import cz.pridador.base.style.res.compose.theme.ColorPalette
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.style.res.compose.theme.model.Buttons
import cz.pridador.base.style.res.compose.theme.model.Menu
import cz.pridador.base.style.res.compose.theme.model.Toolbar

internal class DefaultAppStyleConfig : AppStyleConfig {

    override val menu: Menu = Menu()
    override val colors: Colors = ColorPalette.Colors
    /**
     * Written with its package because the simple name here means the imported Typography class,
     * not the theme value.
     */
    override val typography: Typography = cz.pridador.base.style.res.compose.theme.Typography
    override val buttons = Buttons()
    override val bottomBar: BottomBar = BottomBar()

    override fun toolbar(
        colors: AppColors,
    ): Toolbar {
        // Wraps the header background in a SolidColor to fit Toolbar's Brush field.
        return Toolbar(
            backgroundColor = SolidColor(colors.header.background),
        )
    }
}
