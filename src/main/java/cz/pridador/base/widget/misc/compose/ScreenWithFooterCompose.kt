/*
 * Lays out a screen as a content area with an optional footer below it and a shadow divider
 * between the two. The public overloads take the footer either as one lambda or as a list of
 * button composables, and the body either as lazy list items or as a plain column. They all end in
 * the private ScreenWithFooter, which does the layout. The lazy variant hides the shadow when its
 * list cannot scroll, while the column variants use showShadow alone. The shadow flag also picks
 * which color fills the footer.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.pridador.base.compose.ktx.isNotScrollable
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White

/**
 * An empty buttons list becomes a null footer, so the screen gets neither a footer box nor a
 * shadow divider.
 */
@Composable
fun LazyScreenWithFooter(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
    backgroundColor: Color = LocalColors.current.gray2,
    footerHorizontalPadding: Dp = 12.dp,
    footerBackground: Color = backgroundColor,
    footerColor: Color = White,
    showShadow: Boolean = true,
    fillContent: Boolean = true,
    buttons: List<@Composable (() -> Unit)>,
    content: LazyListScope.() -> Unit,
): Unit = LazyScreenWithFooter(
    modifier = modifier,
    contentModifier = contentModifier,
    verticalArrangement = verticalArrangement,
    horizontalAlignment = horizontalAlignment,
    contentPadding = contentPadding,
    backgroundColor = backgroundColor,
    footerHorizontalPadding = footerHorizontalPadding,
    footerBackground = footerBackground,
    footerColor = footerColor,
    showShadow = showShadow,
    fillContent = fillContent,
    footer = buttons.takeIf { it.isNotEmpty() }?.let {
        // Stacks the buttons top to bottom in list order, with no spacing between them.
        @Composable {
            Column {
                it.forEach { button -> button() }
            }
        }
    },
    content = content,
)

/**
 * The shadow is shown by default here, unlike the column overloads, but it is also dropped when
 * the list cannot scroll.
 */
@Composable
fun LazyScreenWithFooter(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
    backgroundColor: Color = LocalColors.current.gray2,
    footerHorizontalPadding: Dp = 12.dp,
    footerBackground: Color = backgroundColor,
    footerColor: Color = White,
    showShadow: Boolean = true,
    fillContent: Boolean = true,
    footer: (@Composable () -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // The shadow stays only when the caller wants it and the list state does not report itself as
    // not scrollable, so short lists that fit get no divider.
    val hideShadow = showShadow.not() || lazyListState.isNotScrollable()
    ScreenWithFooter(
        modifier = modifier,
        backgroundColor = backgroundColor,
        footerHorizontalPadding = footerHorizontalPadding,
        footerBackground = footerBackground,
        footerColor = footerColor,
        hideShadow = hideShadow,
        fillContent = fillContent,
        footer = footer,
    ) {
        // contentModifier goes to the LazyColumn and modifier to the outer layout. contentPadding
        // is given to the list as content padding, so the padding scrolls with the items instead
        // of shrinking the viewport.
        LazyColumn(
            modifier = contentModifier,
            state = lazyListState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}

/**
 * showShadow defaults to false and is not tied to scrolling, so the divider appears only when
 * asked for, even if the content overflows.
 */
@Composable
fun ScreenWithFooter(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
    backgroundColor: Color = LocalColors.current.gray2,
    footerHorizontalPadding: Dp = 12.dp,
    footerBackground: Color = backgroundColor,
    footerColor: Color = White,
    showShadow: Boolean = false,
    fillContent: Boolean = true,
    footer: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
): Unit = ScreenWithFooter(
    modifier = modifier,
    backgroundColor = backgroundColor,
    footerHorizontalPadding = footerHorizontalPadding,
    footerBackground = footerBackground,
    footerColor = footerColor,
    hideShadow = showShadow.not(),
    fillContent = fillContent,
    footer = footer,
) {
    // The padding is appended after contentModifier, so it applies inside any size or background
    // that contentModifier sets.
    Column(
        modifier = contentModifier.padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/**
 * This overload has no fillContent or contentModifier parameters, so the content always takes the
 * default weighted fill and an unmodified column.
 */
@Composable
fun ScreenWithFooter(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
    backgroundColor: Color = LocalColors.current.gray2,
    footerHorizontalPadding: Dp = 12.dp,
    footerBackground: Color = backgroundColor,
    footerColor: Color = White,
    showShadow: Boolean = false,
    buttons: List<@Composable (() -> Unit)> = emptyList(),
    content: @Composable ColumnScope.() -> Unit,
): Unit = ScreenWithFooter(
    modifier = modifier,
    verticalArrangement = verticalArrangement,
    horizontalAlignment = horizontalAlignment,
    contentPadding = contentPadding,
    backgroundColor = backgroundColor,
    footerHorizontalPadding = footerHorizontalPadding,
    footerBackground = footerBackground,
    footerColor = footerColor,
    showShadow = showShadow,
    footer = buttons.takeIf { it.isNotEmpty() }?.let {
        // The list is non-empty here, because takeIf turned an empty list into a null footer
        // before this lambda was built.
        @Composable {
            Column {
                it.forEach { button -> button() }
            }
        }
    },
    content = content,
)

/**
 * Owns the layout: one background-colored column with the weighted content box on top and the
 * footer box, if any, under it.
 */
@Composable
private fun ScreenWithFooter(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    footerHorizontalPadding: Dp,
    footerBackground: Color,
    footerColor: Color,
    hideShadow: Boolean,
    fillContent: Boolean,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
): Unit = Column(
    modifier = modifier.background(color = backgroundColor),
    verticalArrangement = Arrangement.Top,
) {
    // The weight gives the content all the height left after the footer is measured. When
    // fillContent is false the content may be shorter, and the footer then follows right under it
    // instead of sitting at the bottom.
    Box(modifier = Modifier.weight(1f, fillContent)) {
        content()

        // The divider is drawn inside the content box at its bottom edge, so it overlaps the last
        // pixels of the content rather than taking space of its own.
        if (footer != null && hideShadow.not()) {
            ShadowDivider(modifier = Modifier.align(alignment = Alignment.BottomCenter))
        }
    }
    if (footer != null) {
        // The box has no width modifier, so it is only as wide as the footer content plus the
        // horizontal padding. Its background covers that width alone.
        Box(
            modifier = Modifier
                // Without the shadow the footer takes footerBackground instead of footerColor
                .background(color = footerColor.takeIf { hideShadow.not() } ?: footerBackground)
                .padding(horizontal = footerHorizontalPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            footer()
        }
    }
}
