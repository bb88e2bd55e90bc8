/*
 * Renders a filter screen for product variants from the state of a ProductVariantsViewModel. It
 * shows a scrollable list and, once data has loaded, a button panel underneath. Slices of the
 * state are read by wrapping viewModel.state in DerivedMappedStateFlow with a mapping lambda and
 * collecting the result as Compose state. Every user action goes back to the view model as an
 * intent through acceptIntent. Param builds the new selection for one parameter on each click and
 * hands it upward. ButtonsPanel only shows the counts and forwards button clicks.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.list.compose.VerticalGrid
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.base.widget.state.compose.ImageSource
import cz.pridador.base.widget.state.compose.PlaceHolderView
import cz.pridador.base.widget.state.compose.StateActionItem
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameterValue
import cz.pridador.catalog.product.detail.viewmodel.variants.OnClearFilterClicked
import cz.pridador.catalog.product.detail.viewmodel.variants.OnEmptyActionClicked
import cz.pridador.catalog.product.detail.viewmodel.variants.OnRetryRequested
import cz.pridador.catalog.product.detail.viewmodel.variants.OnShowResultsClicked
import cz.pridador.catalog.product.detail.viewmodel.variants.OnVariantParamCheckChanged
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewState

import zp.AppDrawableIds
import zp.AppStringIds

@Composable
fun VariantsFilterListScreen(
    viewModel: ProductVariantsViewModel,
) {
    // Maps the whole view state down to its data result and collects it. The when below and the
    // bottom-bar check both branch on this value.
    val data = DerivedMappedStateFlow({ state: ProductVariantsViewState -> state.data }, viewModel.state)
        .collectAsState().value

    Column {
        // The weight of 1f lets the list take all height the Column has left after the button
        // panel, so the panel stays pinned at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // This leading 16dp spacer is emitted before every branch, including loading and
            // error.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // In the Loading case, Param gets an empty name and no values. The empty name switches
            // on the skeleton for the title. Because `any` on an empty list is false, the checkbox
            // branch is taken and its loop runs zero times, so only the skeleton title and spacers
            // appear.
            when (data) {
                is DataResult.Loading -> item {
                    // Skeleton placeholder while the variants are loading
                    Param(
                        param = ProductVariantParameter(name = "", values = emptyList()),
                        activeParams = emptyList(),
                        onParamChange = {},
                    )
                }

                is DataResult.Success -> {
                    // Adds one Param section per parameter, in list order.
                    val params = data.data.params
                    items(params) { param ->
                        val activeParams = DerivedMappedStateFlow(
                            { state: ProductVariantsViewState -> state.activeParams },
                            viewModel.state,
                        ).collectAsState().value
                        // Param passes back the rebuilt parameter for its name, which is forwarded
                        // as OnVariantParamCheckChanged.
                        Param(
                            param = param,
                            activeParams = activeParams,
                            onParamChange = { viewModel.acceptIntent(OnVariantParamCheckChanged(it)) },
                        )
                    }
                }

                is DataResult.Error -> item {
                    // Clicking the error view asks the view model to retry loading.
                    ErrorView(
                        Modifier.fillMaxWidth(),
                        onClick = { viewModel.acceptIntent(OnRetryRequested) },
                    )
                }

                is DataResult.Empty -> item {
                    // Shown when there is nothing to filter. Its action button sends
                    // OnEmptyActionClicked.
                    PlaceHolderView(
                        image = ImageSource.ResIdImage(resId = AppDrawableIds.imgEmpty),
                        title = stringResource(AppStringIds.variantsFilterEmpty),
                        button = StateActionItem(
                            AndroidStringResource.fromInt(AppStringIds.variantsFilterEmptyAction),
                        ) { viewModel.acceptIntent(OnEmptyActionClicked) },
                    )
                }
            }
        }

        // Bottom Bar
        if (data is DataResult.Success) {
            // Counts the filtered items, falling back to 0 when getData yields null for
            // filteredItems.
            val filteredCount = DerivedMappedStateFlow(
                { state: ProductVariantsViewState -> state.filteredItems.getData()?.size ?: 0 },
                viewModel.state,
            ).collectAsState().value

            // The total comes from the loaded products list. For example, 3 matches out of 12
            // products pass filteredCount 3 and totalCount 12 to the result string.
            ButtonsPanel(
                filteredCount = filteredCount,
                totalCount = data.data.products.size,
                onClearClick = { viewModel.acceptIntent(OnClearFilterClicked) },
                onShowResultsClick = { viewModel.acceptIntent(OnShowResultsClicked) },
            )
        }
    }
}

/**
 * Emits a parameter's title, then its values, then a spacer, directly into the caller's scope
 * without a wrapping container. A value counts as selected when the active parameter with the same
 * name holds an equal value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun Param(
    param: ProductVariantParameter,
    activeParams: List<ProductVariantParameter>,
    onParamChange: (ProductVariantParameter) -> Unit,
) {
    // The skeleton turns on only when the name is empty, which is the loading placeholder case.
    Text(
        text = param.name,
        modifier = Modifier
            .defaultMinSize(minWidth = 80.dp)
            .skeleton(param.name.isEmpty()),
        color = Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    )
    // toggleValue starts from the active parameter with this name, or from this parameter with no
    // values if none is active. It adds the value when it was unchecked and removes it when it was
    // checked. For example, active Color [Red] plus an unchecked Blue gives Color [Red, Blue], and
    // clicking the checked Red gives Color [].
    Spacer(modifier = Modifier.height(12.dp))

    // A value is checked when the active parameter of the same name contains it
    val isValueChecked: (ProductVariantParameterValue) -> Boolean = { paramValue ->
        activeParams.any { activeParam ->
            activeParam.name == param.name && activeParam.values.any { it == paramValue }
        }
    }

    // Returns the active parameter (or an empty copy of this one) with the value added or removed
    val toggleValue: (ProductVariantParameterValue, Boolean) -> ProductVariantParameter = { paramValue, isChecked ->
        val activeParam = activeParams.firstOrNull { it.name == param.name }
            ?: param.copy(values = emptyList())
        activeParam.copy(
            values = if (!isChecked) activeParam.values + paramValue else activeParam.values - paramValue
        )
    }

    // The grid is used if at least one description is 15 characters or fewer. Values "S" and a
    // 20-character label still give the grid because "S" qualifies. Only when every description is
    // longer does the checkbox list appear.
    if (param.values.any { it.description.length <= 15 }) {
        VerticalGrid(
            140.dp,
            contentPadding = PaddingValues(16.dp),
        ) {
            val values = param.values
            // Builds one clickable card per value, addressed by index into the parameter's values.
            items(values.size) { index ->
                val value = values[index]
                // isChecked is captured when the card is composed. A click toggles relative to
                // that state, and the card only reflects the change after the view model's
                // activeParams updates and recomposes it.
                val isChecked = isValueChecked(value)
                Card(
                    onClick = { onParamChange(toggleValue(value, isChecked)) },
                    backgroundColor = White,
                    border = if (isChecked) {
                        // A 2dp blue border marks a selected card. Unselected cards get no border.
                        BorderStroke(2.dp, LocalColors.current.blue500)
                    } else {
                        null
                    },
                    elevation = 4.dp,
                ) {
                    // Shows a skeleton for a value whose description is empty.
                    Text(
                        text = value.description,
                        modifier = Modifier
                            .padding(12.dp)
                            .defaultMinSize(minWidth = 80.dp)
                            .skeleton(value.description.isEmpty()),
                        color = Black,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    } else {
        // This list is reached when every description is longer than 15 characters, or when there
        // are no values at all.
        for (value in param.values) {
            val isChecked = isValueChecked(value)
            Row(
                modifier = Modifier.clickable { onParamChange(toggleValue(value, isChecked)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Passing null for onCheckedChange leaves the checkbox without its own click
                // handling. The Row's clickable handles taps on both the box and the label.
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = LocalColors.current.blue500,
                        checkmarkColor = White,
                    ),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = value.description)
            }
        }
    }
    // This trailing 28dp gap separates this parameter from the next item in the list.
    Spacer(modifier = Modifier.height(28.dp))
}

/**
 * A stateless panel: it displays the counts it is given and calls the supplied lambdas on clicks.
 */
@Composable
private fun ButtonsPanel(
    filteredCount: Int,
    totalCount: Int,
    onClearClick: () -> Unit,
    onShowResultsClick: () -> Unit,
) {
    Surface(
        color = White,
        elevation = 4.dp,
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // The clear button wraps its content width, leaving the remaining row width to the
            // show-results button.
            AlzaButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(IntrinsicSize.Max),
                onClick = { onClearClick() },
                style = ButtonStyle.TERTIARY,
                content = ButtonContent.StartImage(
                    image = ButtonImage.ResIdImage(AppDrawableIds.icClear),
                    text = stringResource(AppStringIds.variantsFilterClear),
                ),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The weight of 1f fills the rest of the row. The second text line formats the results
            // string with filteredCount and then totalCount.
            AlzaButton(
                modifier = Modifier.weight(1f),
                onClick = { onShowResultsClick() },
                style = ButtonStyle.SECONDARY,
                content = ButtonContent.OnlyText(
                    stringResource(AppStringIds.variantsFilterShow),
                    stringResource(AppStringIds.variantsFilterResultsCount, filteredCount, totalCount),
                ),
            )
        }
    }
}
