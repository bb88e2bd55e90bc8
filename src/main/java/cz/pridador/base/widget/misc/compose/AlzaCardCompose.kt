/*
 * Draws a themed card whose background, border, elevation and clickability are chosen from a
 * ClickAction and, for clickable cards, its ComponentState. AlzaCard only picks colors from
 * LocalColors.current.card and hands them to one of two private renderers: DefaultCard, a Material
 * Card with no click handler and a fixed 2.dp border, or ClickableCard, a clickable Card with an
 * optional border that fades its content when disabled. The preview functions run each state
 * through PreviewCard with empty content, and CardTextName gives titles the card's name color and
 * line height.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun AlzaCard(
    modifier: Modifier = Modifier,
    clickAction: ClickAction = ClickAction.NotClickable,
    content: @Composable () -> Unit
) {
    // NotClickable passes elevation 0.dp instead of DefaultCard's 1.dp default, so it is the only
    // flat card.
    when (clickAction) {
        is ClickAction.NotClickable -> DefaultCard(
            modifier = modifier,
            containerColor = LocalColors.current.card.backgroundBasic,
            borderColor = LocalColors.current.card.borderBasic,
            content = content,
            elevation = 0.dp
        )
        is ClickAction.Clickable -> {
            when (clickAction.state) {
                // DEFAULT passes no borderColor, so ClickableCard leaves the border null and no
                // outline is drawn.
                ComponentState.DEFAULT ->
                    ClickableCard(
                        onClick = clickAction.onClick,
                        modifier = modifier,
                        backgroundColor = LocalColors.current.card.backgroundBasic,
                        content = content,
                        enabled = true
                    )
                // With enabled = false the Material Card does not invoke onClick, and
                // ClickableCard drops the content to half opacity.
                ComponentState.DISABLED ->
                    ClickableCard(
                        onClick = clickAction.onClick,
                        modifier = modifier,
                        backgroundColor = LocalColors.current.card.backgroundDisabled,
                        borderColor = LocalColors.current.card.borderDisabled,
                        content = content,
                        enabled = false
                    )
                // SELECTED, ERROR and FOCUSED go through DefaultCard, which takes no click handler
                // and keeps its 1.dp elevation. These three states differ only in border color.
                ComponentState.SELECTED ->
                    DefaultCard(
                        modifier = modifier,
                        containerColor = LocalColors.current.card.backgroundBasic,
                        borderColor = LocalColors.current.card.borderSelected,
                        content = content
                    )
                ComponentState.ERROR ->
                    DefaultCard(
                        modifier = modifier,
                        containerColor = LocalColors.current.card.backgroundBasic,
                        borderColor = LocalColors.current.card.borderError,
                        content = content
                    )
                // FOCUSED uses the same borderSelected color as SELECTED, so the two render
                // identically.
                ComponentState.FOCUSED ->
                    DefaultCard(
                        modifier = modifier,
                        containerColor = LocalColors.current.card.backgroundBasic,
                        borderColor = LocalColors.current.card.borderSelected,
                        content = content
                    )
            }
        }
    }
}

/**
 * Each preview passes empty content, so only the card's background, border and elevation show.
 */
@Preview
@Composable
fun AlzaCardBordered() {
    PreviewCard(clickAction = ClickAction.NotClickable)
}

@Preview
@Composable
fun AlzaCardClickableDefault() {
    PreviewCard(clickAction = ClickAction.Clickable(
        onClick = {},
        state = ComponentState.DEFAULT
    ))
}

@Preview
@Composable
fun AlzaCardClickableSelected() {
    PreviewCard(clickAction = ClickAction.Clickable(
        onClick = {},
        state = ComponentState.SELECTED
    ))
}

@Preview
@Composable
fun AlzaCardClickableDisabled() {
    PreviewCard(clickAction = ClickAction.Clickable(
        onClick = {},
        state = ComponentState.DISABLED
    ))
}

@Preview
@Composable
fun AlzaCardClickableError() {
    PreviewCard(clickAction = ClickAction.Clickable(
        onClick = {},
        state = ComponentState.ERROR
    ))
}

@Preview
@Composable
fun AlzaCardClickableFocused() {
    PreviewCard(clickAction = ClickAction.Clickable(
        onClick = {},
        state = ComponentState.FOCUSED
    ))
}

@Preview
@Composable
fun AlzaCardName() {
    CardTextName(text = "Title")
}

/**
 * Because maxLines defaults to Int.MAX_VALUE, the ellipsis appears only when a caller passes a
 * smaller limit. For example, with maxLines = 2 the text is cut at the end of the second line and
 * ends with an ellipsis.
 */
@Composable
fun CardTextName(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = LocalColors.current.card.textName,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * The Card overload that takes onClick requires the ExperimentalMaterialApi opt-in. The border is
 * a 2.dp stroke only when borderColor is non-null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ClickableCard(
    onClick: () -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    borderColor: Color? = null,
    content: @Composable () -> Unit,
    enabled: Boolean
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        backgroundColor = backgroundColor,
        border = borderColor?.let { BorderStroke(2.dp, borderColor) }
    ) {
        // Alpha is applied to this inner Box rather than the Card. A disabled card therefore keeps
        // its background and border fully opaque, while its content drops to 0.5.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.alpha(if (enabled) 1f else 0.5f)
        ) {
            content()
        }
    }
}

/**
 * The border is always drawn here, since borderColor is non-nullable. Elevation defaults to 1.dp
 * unless the caller overrides it.
 */
@Composable
private fun DefaultCard(
    modifier: Modifier,
    containerColor: Color,
    borderColor: Color,
    content: @Composable () -> Unit,
    elevation: Dp = 1.dp
) {
    Card(
        modifier = modifier,
        backgroundColor = containerColor,
        border = BorderStroke(2.dp, borderColor),
        elevation = elevation,
    ) {
        content()
    }
}

/**
 * Uses AlzaCard's default Modifier, so the preview card takes only the size its empty content
 * gives it.
 */
@Composable
private fun PreviewCard(
    clickAction: ClickAction
) {
    AlzaCard(
        clickAction = clickAction,
        content = {}
    )
}
