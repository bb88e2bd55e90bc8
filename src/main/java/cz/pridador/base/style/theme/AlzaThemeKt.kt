package cz.pridador.base.style.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import cz.pridador.base.style.res.compose.theme.DefaultAppColors
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun AlzaTheme(
    content: @Composable () -> Unit,
) {
    // The result is not used: the same colors are provided in light and dark theme.
    isSystemInDarkTheme()
    // LocalColors must be provided before the theme is read, because ThemeTokens.toolbar depends
    // on it.
    CompositionLocalProvider(
        LocalColors provides DefaultAppColors,
    ) {
        // Shapes are not passed, so MaterialTheme keeps its default shapes.
        MaterialTheme(
            colors = ThemeTokens.colors,
            typography = ThemeTokens.typography,
            content = content,
        )
    }
}
