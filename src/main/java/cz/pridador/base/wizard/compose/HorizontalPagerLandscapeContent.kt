/*
 * Gives ScreenSize two landscape renderings of the screen at index, with the regular item first
 * and the large item second. Both look up screens[index] directly, so index must lie within
 * screens.
 */
package cz.pridador.base.wizard.compose

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import cz.pridador.base.compose.ktx.ScreenSize
import cz.pridador.base.wizard.model.screen.Screen

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PagerScope.HorizontalPagerLandscapeContent(screens: List<Screen>, index: Int) {
    ScreenSize(
        {
            WizardItemLandscapeContent(screens, index)
        },
        {
            WizardItemLargeLandscapeContent(screens, index)
        }
    )
}
