/*
 * Draws a pager page indicator whose dot for the current page is tinted blue500 and whose other
 * dots are gray3.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import cz.pridador.base.style.res.compose.theme.LocalColors

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AlzaPagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    // Both colours come from LocalColors at composition, so the indicator follows the palette of
    // the enclosing theme.
    HorizontalPagerIndicator(
        pagerState = pagerState,
        modifier = modifier,
        activeColor = LocalColors.current.blue500,
        inactiveColor = LocalColors.current.gray3,
    )
}
