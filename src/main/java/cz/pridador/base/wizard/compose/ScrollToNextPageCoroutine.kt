/*
 * Animates the pager one page past info.selectedPageIndex, for example from 2 to 3. The start
 * index comes from info, not from the pager's own current page.
 */
package cz.pridador.base.wizard.compose

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import cz.pridador.base.wizard.model.WizardInfo

@OptIn(ExperimentalPagerApi::class)
internal class ScrollToNextPageCoroutine(
    private val pagerState: PagerState,
    private val info: WizardInfo,
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(info.selectedPageIndex + 1)
    }
}
