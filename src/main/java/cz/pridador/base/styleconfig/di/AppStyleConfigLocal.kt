/*
 * Provides the style config to composition, with DefaultAppStyleConfig when none is provided.
 */
package cz.pridador.base.styleconfig.di

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppStyleConfig = staticCompositionLocalOf<AppStyleConfig> {
    DefaultAppStyleConfig()
}
