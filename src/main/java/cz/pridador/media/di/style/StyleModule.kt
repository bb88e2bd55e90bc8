/*
 * Builds a fixed AppStyleConfig through a static companion factory. Bottom bar, buttons and menu
 * use their default constructors, and colors and typography come from shared theme objects. Only
 * the toolbar is derived, on each call, from the palette passed in.
 */
package cz.pridador.media.di.style

import android.annotation.SuppressLint
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.SolidColor
import cz.pridador.base.style.res.compose.theme.AppColors
import cz.pridador.base.style.res.compose.theme.ColorPalette
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.style.res.compose.theme.model.Buttons
import cz.pridador.base.style.res.compose.theme.model.Menu
import cz.pridador.base.style.res.compose.theme.model.Toolbar
import cz.pridador.base.styleconfig.di.AppStyleConfig

abstract class StyleModule {

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideMediaStyleConfig(): AppStyleConfig {
            return object : AppStyleConfig {

                override val bottomBar: BottomBar = BottomBar()
                override val buttons: Buttons = Buttons()
                override val menu: Menu = Menu()
                override val colors: Colors = ColorPalette.Colors
                override val typography: Typography = cz.pridador.base.style.res.compose.theme.Typography

                /**
                 * Only the blue500 entry of the given AppColors is used, wrapped in a SolidColor
                 * brush for the toolbar background.
                 */
                override fun toolbar(color: AppColors): Toolbar = Toolbar(SolidColor(color.blue500))
            }
        }
    }
}
