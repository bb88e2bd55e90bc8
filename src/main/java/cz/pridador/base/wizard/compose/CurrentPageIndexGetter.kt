/*
 * Returns a lambda that reads the pager's current page on every call, not once.
 */
package cz.pridador.base.wizard.compose

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal fun CurrentPageIndexGetter(pagerState: PagerState): () -> Int = {
    pagerState.currentPage
}
