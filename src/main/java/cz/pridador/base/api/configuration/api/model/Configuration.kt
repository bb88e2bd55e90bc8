/*
 * Groups display metrics, orientation, density and a network-type integer into one immutable
 * value, with sizes held as ScreenSize pairs.
 */
package cz.pridador.base.api.configuration.api.model

data class Configuration(
        val width: ScreenSize,
        val height: ScreenSize,
        val orientation: ScreenOrientation,
        val isLargeScreen: Boolean,
        val density: Float,
        val densityCategory: String,
        val statusBarHeight: ScreenSize,
        val networkTypeForImages: Int
)
