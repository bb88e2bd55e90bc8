/*
 * Holds a launch count and whether the menu tutorial was shown.
 */
package cz.pridador.base.api.app.api.model

data class AppSettings(
    val launchCount: Int,
    val menuTutorialShown: Boolean,
)
