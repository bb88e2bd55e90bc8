/*
 * Renders a product-list filter panel in which the user picks one of three stock-availability
 * modes, and in the in-stock mode also manages a set of branches. None of the composables hold
 * state: every selection is derived from the FilterBranch passed in, and every tap is only
 * reported upward through callbacks. The caller must therefore supply a new FilterBranch before a
 * change shows on screen. The panel feeds each option card from the same FilterBranch and
 * callbacks, and the generic Option card draws the border, radio button, hint and optional nested
 * content.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonSize
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.base.widget.text.compose.button.QuestionHintButton
import cz.pridador.catalog.product.list.model.param.data.AvailabilityType
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import app.resource.values.IconRes
import app.resource.values.TextRes
import androidx.compose.ui.res.stringResource

/**
 * Entry point of the panel: a title followed by the three availability options in a fixed order,
 * all reading the same filterBranch and reporting through the same availability callback.
 */
@Composable
fun BranchSelectionPanel(
    filterBranch: FilterBranch,
    onFilterAvailabilityChanged: (AvailabilityType) -> Unit,
    onChangeBranchSelection: () -> Unit,
    onRemoveFilteredBranchClicked: (CityBranch.Branch) -> Unit,
) {
    // Used as dp for the vertical gap between the title and each option card.
    val spacing = 8
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        Text(
            text = stringResource(TextRes.filter_title),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = LocalColors.current.blue500,
            lineHeight = 22.sp,
        )
        StockAnywhereOption(
            branch = filterBranch,
            onAvailabilityChanged = onFilterAvailabilityChanged
        )
        DropshipmentOption(
            branch = filterBranch,
            onAvailabilityChanged = onFilterAvailabilityChanged
        )
        StockOption(
            branch = filterBranch,
            onRemove = onRemoveFilteredBranchClicked,
            onAvailabilityChanged = onFilterAvailabilityChanged,
            onChangeBranchSelection = onChangeBranchSelection,
        )
    }
}

/**
 * Selected only when the filter has no availability restriction; tapping it requests
 * AvailabilityType.NoFilter.
 */
@Composable
private fun StockAnywhereOption(
    branch: FilterBranch,
    onAvailabilityChanged: (AvailabilityType) -> Unit
) {
    Option(
        title = stringResource(TextRes.stock_anywhere),
        selected = branch.availabilityType == AvailabilityType.NoFilter,
        onClick = { onAvailabilityChanged.invoke(AvailabilityType.NoFilter) },
        description = stringResource(TextRes.stock_anywhere_hint),
        note = stringResource(TextRes.stock_anywhere_note)
    )
}

/**
 * Selected for AvailabilityType.InStockAlzaOrDrop and requests that type when tapped; it has no
 * nested content.
 */
@Composable
private fun DropshipmentOption(
    branch: FilterBranch,
    onAvailabilityChanged: (AvailabilityType) -> Unit
) {
    Option(
        title = stringResource(TextRes.dropshipment),
        selected = branch.availabilityType == AvailabilityType.InStockAlzaOrDrop,
        onClick = { onAvailabilityChanged.invoke(AvailabilityType.InStockAlzaOrDrop) },
        description = stringResource(TextRes.dropshipment_hint),
        note = stringResource(TextRes.dropshipment_note)
    )
}

/**
 * The only option with nested content. The branch area is drawn whether or not this option is
 * selected, so branches stay visible under the other modes too.
 */
@Composable
private fun StockOption(
    branch: FilterBranch,
    onRemove: (CityBranch.Branch) -> Unit,
    onAvailabilityChanged: (AvailabilityType) -> Unit,
    onChangeBranchSelection: () -> Unit
) {
    Option(
        title = stringResource(TextRes.stock_only),
        selected = branch.availabilityType == AvailabilityType.InStockAlzaOnly,
        onClick = { onAvailabilityChanged.invoke(AvailabilityType.InStockAlzaOnly) },
        description = stringResource(TextRes.stock_only_hint),
        note = stringResource(TextRes.stock_only_note),
    ) {
        // With zero branches a single "ANYWHERE" card is shown, and tapping it calls
        // onChangeBranchSelection.
        if (branch.branches.isEmpty()) {
            AnywhereBranch(onClick = onChangeBranchSelection)
        } else {
            // The callbacks are crossed on purpose by parameter: the Branch-taking removal
            // callback becomes onBranchClick, and onChangeBranchSelection becomes onRemove. In
            // BranchItems that means chip bodies and the add button open branch selection, while
            // the small round button on a chip removes that branch.
            BranchItems(
                branch.branches,
                onBranchClick = onRemove,
                onRemove = onChangeBranchSelection
            )
        }
    }
}

/**
 * Shared card for one availability mode. description and note are optional, and content, when
 * given, is placed below the title row.
 */
@Composable
private fun Option(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    description: String? = null,
    note: String? = null,
    content: @Composable (() -> Unit)? = null
) {
    // Both the whole card and the RadioButton call the same onClick, so tapping anywhere on the
    // card has the same effect as tapping the radio.
    Card(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick),
        border = if (selected) {
            BorderStroke(width = 2.dp, color = LocalColors.current.blue500)
        } else {
            BorderStroke(width = 1.dp, color = LocalColors.current.gray3)
        },
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selected,
                    onClick = onClick
                )
                Text(
                    fontSize = 14.sp,
                    color = if (selected) LocalColors.current.blue500 else Black,
                    text = title
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The hint button appears only when description is non-null. The note is drawn
                // only inside that hint, so a note passed without a description is never shown.
                if (description != null) {
                    QuestionHintButton {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(
                                color = White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                text = description,
                            )
                            if (note != null) {
                                Text(
                                    color = LocalColors.current.gray3,
                                    fontSize = 12.sp,
                                    text = note
                                )
                            }
                        }
                    }
                }
            }
            // Bottom padding separates nested content from the card edge and is added only when
            // content exists.
            if (content != null) {
                Box(modifier = Modifier.padding(bottom = 16.dp)) {
                    content.invoke()
                }
            }
        }
    }
}

/**
 * Placeholder card shown in place of branch chips when no branch is chosen. Its label is a literal
 * and not a string resource.
 */
@Composable
private fun AnywhereBranch(
    onClick: () -> Unit
) {
    Card(modifier = Modifier
        .padding(horizontal = 16.dp)
        .clickable(onClick = onClick),
        elevation = 2.dp
    ) {
        Text("ANYWHERE")
    }
}

/**
 * Lays out one chip per branch followed by an add button. All of them wrap together across lines.
 */
@Composable
private fun BranchItems(
    branches: List<CityBranch.Branch>,
    onBranchClick: (CityBranch.Branch) -> Unit,
    onRemove: () -> Unit,
) {
    // The 42 dp start padding indents the chips inside the card. Items are spaced 10 dp apart and
    // start-aligned on every line, the last one included.
    FlowRow(
        modifier = Modifier.padding(start = 42.dp),
        mainAxisAlignment = MainAxisAlignment.Start,
        mainAxisSpacing = 10.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Start,
        lastLineMainAxisAlignment = MainAxisAlignment.Start,
    ) {
        // List order is kept. Each chip gets the same onRemove lambda and its own branch is passed
        // to onBranchClick.
        branches.forEach {
            BranchItem(
                branch = it,
                onRemove = onRemove,
                onBranchClick = onBranchClick
            )
        }
        // Always shown after the chips, even when there is only one branch. It calls onRemove,
        // which StockOption wires to onChangeBranchSelection.
        AlzaButton(
            style = ButtonStyle.FLAT_SECONDARY,
            size = ButtonSize.SMALL,
            onClick = onRemove,
            content = ButtonContent.StartImage(
                image = ButtonImage.ResIdImage(
                    resId = IconRes.ic_plus,
                    tint = LocalColors.current.blue500,
                ),
                text = stringResource(TextRes.add)
            )
        )
    }
}

/**
 * Material's Chip is marked as experimental API, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BranchItem(
    branch: CityBranch.Branch,
    onRemove: () -> Unit,
    onBranchClick: (CityBranch.Branch) -> Unit
) {
    // Chip's first positional parameter is its onClick. Tapping the chip body therefore calls
    // onRemove, while only the circular IconButton passes this branch to onBranchClick.
    Chip(
        onRemove,
        colors = ChipDefaults.chipColors(
            backgroundColor = LocalColors.current.gray1,
            contentColor = Black
        ),
        content = {
            BranchIcon(url = branch.iconUrl)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = branch.name,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                lineHeight = 19.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = { onBranchClick.invoke(branch) },
                modifier = Modifier
                    .background(LocalColors.current.gray5, CircleShape)
                    .size(20.dp),
            ) {
            }
        }
    )
}

/**
 * Preview overload with no parameters; Kotlin tells it apart from the real panel by signature. It
 * selects InStockAlzaOnly with one branch, so the stock card is highlighted and shows one chip
 * plus the add button.
 */
@Preview(showBackground = true)
@Composable
fun BranchSelectionPanel() = BranchSelectionPanel(
    filterBranch = FilterBranch(
        AvailabilityType.InStockAlzaOnly,
        listOf(
            CityBranch.Branch(0, "Praha", true, null, true)
        ),
    ),
    onFilterAvailabilityChanged = {},
    onChangeBranchSelection = {},
    onRemoveFilteredBranchClicked = {}
)
