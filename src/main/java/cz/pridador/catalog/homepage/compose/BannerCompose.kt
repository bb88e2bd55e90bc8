/*
 * Shows homepage banners as a horizontal pager that advances on its own, with a loading
 * placeholder and a page indicator. BannersPager creates one PagerState and passes it to
 * BannerAutoScrollEffect, to the pager and to the indicator. BannerAutoScrollEffect reports the
 * visible banner through bannerShow and scrolls the pager. BannerPage draws each banner and
 * forwards taps to bannerClick. A null list means the banners are not loaded yet, and a
 * placeholder box is drawn instead of the pager.
 */
package cz.pridador.catalog.homepage.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.misc.compose.AlzaPagerIndicator
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.catalog.homepage.model.data.Banner
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun BannerAutoScrollEffect(
    banners: List<Banner>?,
    pagerState: PagerState,
    bannerShow: (Banner) -> Unit,
) {
    // The lifecycle owner is read during composition so the coroutine below can pause while the
    // screen is not resumed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the current page and the banner list, so every page change or new list cancels
    // this block and starts it again, which reports the new banner once and restarts the 4 s timer.
    LaunchedEffect(pagerState.currentPage, banners) {
        // The block runs only while the lifecycle is RESUMED and is cancelled when it drops below
        // that. Returning to the screen therefore reports the current banner again and restarts
        // the timer.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // getOrNull skips the report when the list is null or the current page lies beyond a
            // newly shorter list.
            banners?.getOrNull(pagerState.currentPage)?.let {
                bannerShow(it)
            }
            // Once the pager has rested for 4 s, move to the next page, wrapping to the first
            snapshotFlow { pagerState.currentPageOffset }
                .onStart { emit(0f) }
                .debounce(4_000)
                .filter { it == 0f }
                .collect {
                    // The seeded 0f lets the 4 s debounce fire even if the offset never changes.
                    // The filter drops a settled value that is not 0f, so no scroll starts unless
                    // the pager is resting on a whole page. With 3 pages this goes 0 to 1, 1 to 2,
                    // then 2 back to 0.
                    pagerState.animateScrollToPage(
                        page = if (pagerState.currentPage < pagerState.pageCount - 1) {
                            pagerState.currentPage + 1
                        } else {
                            0
                        }
                    )
                }
        }
    }
}

@Composable
private fun BannerPage(
    width: Dp,
    banner: Banner,
    onClick: (Banner) -> Unit,
) {
    // remember keeps one interaction source across recompositions, so the ripple tracks presses on
    // this page consistently.
    val interactionSource = remember { MutableInteractionSource() }

    // aspectRatio makes the height width / 3.375, so a 337.5 dp wide banner is 100 dp tall.
    Box(
        modifier = Modifier
            .width(width)
            .aspectRatio(3.375f)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = { onClick(banner) }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // contentDescription uses the banner name, so screen readers announce each banner.
        Image(
            modifier = Modifier.fillMaxSize(),
            bitmap = loadImage(banner.img),
            contentDescription = banner.name
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BannersPager(
    banners: List<Banner>?,
    bannerClick: (Banner) -> Unit,
    bannerShow: (Banner) -> Unit,
) {
    val pagerState = rememberPagerState()
    // The effect is started before layout and is keyed on the list, so it restarts when banners
    // change from null to a loaded list.
    BannerAutoScrollEffect(banners, pagerState, bannerShow)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // 24 dp is taken off the available width. For example, 360 dp gives 336 dp banners.
            val bannerWidth = maxWidth.minus(24.dp)
            when (banners) {
                null -> {
                    // The placeholder has the same width and aspect ratio as a real banner, so the
                    // layout keeps its size when data arrives.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(bannerWidth)
                            .aspectRatio(3.375f)
                            .skeleton(true)
                    )
                }
                else -> {
                    HorizontalPager(
                        modifier = Modifier.fillMaxWidth(),
                        count = banners.size,
                        state = pagerState,
                        reverseLayout = false,
                        itemSpacing = 12.dp,
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        banners.getOrNull(page)?.let {
                            BannerPage(
                                width = bannerWidth,
                                banner = it,
                                onClick = bannerClick
                            )
                        }
                    }
                }
            }
        }
        // The 24 dp box is kept even when no indicator is shown, so content below stays in the
        // same place.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(24.dp)
        ) {
            // A null list counts as zero banners, so the indicator appears only for two or more
            // banners.
            if ((banners?.size ?: 0) > 1) {
                AlzaPagerIndicator(
                    pagerState,
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}
