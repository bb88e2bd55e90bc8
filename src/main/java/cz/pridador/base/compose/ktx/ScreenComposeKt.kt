/*
 * Composable helpers that pick between two content slots by orientation or screen size, plus the
 * predicates they use. Each value is read from LocalConfiguration, so callers recompose when the
 * configuration changes.
 */
package cz.pridador.base.compose.ktx

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun ScreenOrientation(
    portrait: @Composable () -> Unit,
    landscape: @Composable () -> Unit,
) {
    if (isLandscape()) {
        landscape()
    } else {
        portrait()
    }
}

@Composable
fun ScreenSize(
    small: @Composable () -> Unit,
    large: @Composable () -> Unit,
) {
    if (isLargeScreen()) {
        large()
    } else {
        small()
    }
}

@Composable
fun isLandscape() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isLargeScreen() = LocalConfiguration.current.smallestScreenWidthDp >= 600

@Composable
fun isPortrait() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
