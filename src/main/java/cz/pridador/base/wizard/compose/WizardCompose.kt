/*
 * Renders the wizard from a WizardState: a centred spinner while loading, nothing for any other
 * unfinished result, and on success a horizontal pager of screens above a row of back, next and
 * done buttons. Two effects tie the pager to the state. One scrolls it to the selected index, and
 * the other reports settled pages through the callbacks. Each page is drawn by WizardItem, which
 * stacks an image and two texts or places them side by side, with four wrappers fixing orientation
 * and image size.
 */
package cz.pridador.base.wizard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import cz.pridador.base.compose.ktx.ScreenOrientation
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.model.screen.Screen
import cz.pridador.base.wizard.viewmodel.WizardState
import cz.pridador.media.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The wizard screen: one pager page per wizard screen, and the buttons that move through them. The
 * back and next buttons scroll the pager from the state's selected page, and the pager follows the
 * state's selected page; the page the pager settles on, after a button or a swipe, is reported as
 * finishing the screen (forward) or going back (onNextScreen has no caller here).
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Wizard(
    state: WizardState,
    onScreenFinished: () -> Unit,
    onPreviousScreen: () -> Unit,
    onNextScreen: () -> Unit,
    onWizardCompleted: () -> Unit,
) {
    val content = state.contentState
    // Any result other than Success draws no wizard; only Loading shows the spinner, and other
    // results leave the screen empty.
    if (content !is DataResult.Success) {
        if (content is DataResult.Loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        return
    }
    val info: WizardInfo = content.data
    val screens = info.wizard.screens
    // The saved index is clamped into range, e.g. 5 with three screens starts on page 2. maxOf
    // keeps the upper bound at 0 for an empty list, where coerceIn(0, -1) would throw.
    val pagerState = rememberPagerState(initialPage = info.selectedPageIndex.coerceIn(0, maxOf(screens.lastIndex, 0)))
    val scope = rememberCoroutineScope()

    // Reruns each time the selected index changes; an index outside the screens, or one already on
    // show, causes no scroll.
    LaunchedEffect(info.selectedPageIndex) {
        if (info.selectedPageIndex in screens.indices && pagerState.currentPage != info.selectedPageIndex) {
            pagerState.animateScrollToPage(info.selectedPageIndex)
        }
    }
    // Only a settled page is reported: a page past the state's selected one finishes the screen, a
    // page before it goes back.
    LaunchedEffect(pagerState, info.selectedPageIndex) {
        // Restarting on a new selected index rebuilds the collector, so each settled page is
        // compared with the current selection rather than a stale one.
        val direction = PageDirectionSelector(forward = onScreenFinished, backward = onPreviousScreen)
        // distinctUntilChanged on the (scrolling, page) pair yields one settled value per stop.
        // Pairs seen while scrolling map to null, and mapNotNull drops them, as it drops any null
        // the direction check gives.
        snapshotFlow { pagerState.isScrollInProgress to pagerState.currentPage }
            .distinctUntilChanged()
            .mapNotNull { (scrolling, page) -> if (scrolling) null else direction(info.selectedPageIndex, page) }
            .collect(ActionCollector)
    }

    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height the button row leaves free.
        HorizontalPager(count = screens.size, state = pagerState, modifier = Modifier.weight(1f)) { index ->
            ScreenOrientation(
                portrait = { HorizontalPagerPortraitContent(screens, index) },
                landscape = { HorizontalPagerLandscapeContent(screens, index) },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // On the first screen a 1 dp Spacer fills the start slot; with SpaceBetween, a lone
            // button would sit at the start instead of the end.
            if (!info.isSelectedScreenFirst) {
                // The click launches ScrollToPreviousPageCoroutine(pagerState, info) in the
                // remembered scope and invokes its result; onPreviousScreen is not called directly
                // here.
                AlzaButton(
                    onClick = { scope.launch { ScrollToPreviousPageCoroutine(pagerState, info)() } },
                    style = ButtonStyle.FLAT_PRIMARY,
                    content = ButtonContent.OnlyText(stringResource(R.string.wizard_back)),
                )
            } else {
                Spacer(Modifier.width(1.dp))
            }
            // On the last screen the forward slot completes the wizard through onWizardCompleted
            // instead of moving pages.
            if (info.isSelectedScreenLast) {
                AlzaButton(
                    onClick = onWizardCompleted,
                    content = ButtonContent.OnlyText(stringResource(R.string.wizard_done)),
                )
            } else {
                AlzaButton(
                    onClick = { scope.launch { ScrollToNextPageCoroutine(pagerState, info)() } },
                    content = ButtonContent.OnlyText(stringResource(R.string.wizard_next)),
                )
            }
        }
    }
}

/**
 * Four wrappers over WizardItem that differ only in orientation and image size: 200 and 320 dp in
 * portrait, 160 and 280 dp in landscape.
 */
@Composable
internal fun WizardItemPortrait(screen: Screen) = WizardItem(screen, landscape = false, imageSize = 200.dp)

@Composable
internal fun WizardItemLargePortrait(screen: Screen) = WizardItem(screen, landscape = false, imageSize = 320.dp)

@Composable
internal fun WizardItemLandscape(screen: Screen) = WizardItem(screen, landscape = true, imageSize = 160.dp)

@Composable
internal fun WizardItemLargeLandscape(screen: Screen) = WizardItem(screen, landscape = true, imageSize = 280.dp)

/**
 * The screen's image with its title and description, stacked in portrait and side by side in
 * landscape.
 */
@Composable
private fun WizardItem(screen: Screen, landscape: Boolean, imageSize: Dp) {
    // Image and texts are built as composable lambdas so both layouts below place the same content
    // in different containers.
    val image = @Composable {
        Image(
            painter = painterResource(screen.imageResId),
            contentDescription = null,
            modifier = Modifier.size(imageSize),
        )
    }
    val texts = @Composable {
        // Title and description are centred and 8 dp apart.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(screen.titleResId),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(screen.descriptionResId),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
            )
        }
    }
    // Landscape puts image and texts in a Row 24 dp apart, centred vertically; portrait stacks
    // them in a centred Column with a 24 dp gap.
    if (landscape) {
        Row(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            image()
            texts()
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            image()
            Spacer(Modifier.height(24.dp))
            texts()
        }
    }
}
