/*
 * Closed two-case orientation type, so when-expressions over it need no else branch.
 */
package cz.pridador.base.api.configuration.api.model

sealed class ScreenOrientation {
    object Portrait : ScreenOrientation()
    object Landscape : ScreenOrientation()
}
