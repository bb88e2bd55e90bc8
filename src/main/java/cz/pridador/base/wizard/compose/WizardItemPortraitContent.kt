/*
 * Renders the portrait wizard item for screens[index]. An out-of-range index throws.
 */
package cz.pridador.base.wizard.compose

import androidx.compose.runtime.Composable
import cz.pridador.base.wizard.model.screen.Screen

@Composable
internal fun WizardItemPortraitContent(screens: List<Screen>, index: Int) {
    WizardItemPortrait(
        screens[index]
    )
}
