/*
 * Reads the pager's current page once and returns it as a plain index.
 */
package cz.pridador.base.wizard.compose

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal fun currentWizardPageIndex(pagerState: PagerState): Int {
    return pagerState.currentPage
}
