/*
 * Gives composables their theme values by reading composition locals at the moment of each call,
 * so every getter must run during composition. Most values come from the style config provided
 * through LocalAppStyleConfig. Shapes come from the surrounding MaterialTheme instead. The toolbar
 * is built by the config from the AppColors currently provided.
 */
package cz.pridador.base.style.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.style.res.compose.theme.model.Buttons
import cz.pridador.base.style.res.compose.theme.model.Menu
import cz.pridador.base.style.res.compose.theme.model.Toolbar
import cz.pridador.base.styleconfig.di.LocalAppStyleConfig

object ThemeTokens {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.colors

    val menu: Menu
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.menu

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.typography

    val buttons: Buttons
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.buttons

    /**
     * Builds a new Toolbar on every read, so it follows whichever LocalColors value is provided at
     * the call site.
     */
    val toolbar: Toolbar
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.toolbar(LocalColors.current)

    val bottomBar: BottomBar
        @Composable
        @ReadOnlyComposable
        get() = LocalAppStyleConfig.current.bottomBar
}
