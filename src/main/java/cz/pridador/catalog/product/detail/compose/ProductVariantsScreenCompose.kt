/*
 * Shows a product variant dialog as one lazy list. The list holds a header, a sticky header, chips
 * for the active filters, a row with the result count and a hide-unavailable toggle, and then the
 * variant cards, an error block or an empty placeholder, chosen by the `DataResult` state. The
 * screen reads each slice of the view model state through its own `DerivedMappedStateFlow`. Every
 * user action goes back to the view model through action objects built around it. Cards and prices
 * draw skeletons wherever their data is null, so a loading list shows blank placeholder cards.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.flowlayout.FlowRow

import cz.pridador.base.api.catalog.product.compose.ProductAvailability
import cz.pridador.base.dialog.compose.DialogHeader
import cz.pridador.base.style.res.compose.theme.AlzaTheme
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimary
import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.misc.compose.RatingBar
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

import res.R
import resources.AppStringIds

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductVariantsScreen(viewModel: ProductVariantsViewModel) {
    // The result is kept as a `State`, not a delegated value, because the sticky header gets this
    // same `State` object. The value is read once here and used for the count and for the `when`
    // below.
    val filteredItemsState = DerivedMappedStateFlow({ it.filteredItems }, viewModel.state).collectAsState()
    val filteredItems = filteredItemsState.value
    val activeParams by DerivedMappedStateFlow({ it.activeParams }, viewModel.state).collectAsState()
    val onlyAvailable by DerivedMappedStateFlow(OnlyAvailableSelector(), viewModel.state).collectAsState()
    // A function rather than a shared `Modifier` value, so each item applies the 16dp horizontal
    // padding to its own fresh `Modifier`.
    val itemModifier: (Modifier) -> Modifier = { it.padding(horizontal = 16.dp) }
    // Hoisted so the `LazyColumn` and the sticky header both see the same scroll state.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        item { DialogHeader(itemModifier(Modifier), stringResource(AppStringIds.productVariantsTitle)) }
        stickyHeader { StickyHeaderContent(listState, itemModifier, filteredItemsState, viewModel) }

        // The chips and the spacer after them are added only when a filter is active, so an empty
        // filter set leaves no gap.
        if (activeParams.isNotEmpty()) {
            item { FilterParamsChips(modifier = itemModifier(Modifier), params = activeParams, onClick = ParameterClickAction(viewModel)) }
            item { Spacer(modifier = Modifier.height(AlzaTheme.sizing.spacings.spacingMd)) }
        }

        // The count falls back to 0 whenever `getData()` gives null. A count of 0 makes the info
        // row leave out its count text.
        item {
            FilteredItemsInfoRow(
                modifier = itemModifier(Modifier),
                checked = onlyAvailable,
                filteredProductsCount = filteredItems.getData()?.size ?: 0,
                onCheckedChange = OnlyAvailableChangeAction(viewModel)
            )
        }
        item { Spacer(modifier = Modifier.height(AlzaTheme.sizing.spacings.spacing3xl)) }

        when (val dataResult = filteredItems) {
            is DataResult.Error -> item { ErrorContent(viewModel) }
            is DataResult.Loading,
            is DataResult.Success<*> -> {
                // Placeholder entries render as skeletons while no data is available
                val data = filteredItems.getData() ?: List(3) { null }
                // No key is passed, so items are identified by position. This lets the list hold
                // null placeholders, and each null draws as a skeleton card.
                items(data) { variant ->
                    Box(modifier = itemModifier(Modifier)) {
                        Product(variant, VariantClickAction(viewModel))
                    }
                }
            }
            is DataResult.Empty -> item { PlaceHolderContent(viewModel) }
        }
    }
}

@Composable
internal fun FilterParamsChips(modifier: Modifier = Modifier, params: List<ProductVariantParameter>, onClick: (ProductVariantParameter) -> Unit) {
    FlowRow(modifier, mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
        // Each parameter is flattened into one chip per value. For example, a parameter with
        // values A and B gives two chips. Tapping B passes a copy of the parameter that holds only
        // B, so the callback gets exactly one value.
        params.flatMap { parameter -> parameter.values.map { parameter to it } }.forEach { (parameter, value) ->
            ParamChip(value.description) {
                onClick(parameter.copy(values = listOf(value)))
            }
        }
    }
}

@Composable
private fun ParamChip(text: String, onClick: () -> Unit) {
    // `clip` comes before `background` and `clickable`, so both the fill and the bounded ripple
    // stay inside the circle. The interaction source is remembered so it stays the same across
    // recompositions.
    Box(
        Modifier.clip(CircleShape).background(GrayPrimary).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = onClick
        )
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = White
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The chip text is reused as the content description of the remove icon.
            Image(painter = painterResource(R.drawable.ic_remove), contentDescription = text, modifier = Modifier.size(20.dp))
        }
    }
}

@Composable
internal fun FilteredItemsInfoRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    filteredProductsCount: Int,
    onCheckedChange: (hide: Boolean) -> Unit,
) {
    // Resources come from the current context because plural text needs `getQuantityString`. The
    // count is passed twice: once to pick the plural form and once as the format argument.
    val resources = LocalContext.current.resources
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        if (filteredProductsCount > 0) {
            Text(
                text = resources.getQuantityString(R.plurals.filtered_products, filteredProductsCount, filteredProductsCount),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = LocalColors.current.gray5
            )
        }
        // The weighted spacer pushes the toggle to the end of the row, even when the count text is
        // left out.
        Spacer(modifier = Modifier.weight(1f))
        // The whole row handles the tap and sends the negated value, so a tap on the label or on
        // the box toggles once. The minimum height makes a 40dp touch target.
        Row(
            modifier = Modifier.clickable { onCheckedChange(!checked) }.defaultMinSize(minHeight = 40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `onCheckedChange = null` makes the checkbox display-only, so the row's click is the
            // only handler.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = LocalColors.current.blue500, checkmarkColor = White)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(R.string.hide_unavailable))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun Product(item: ProductVariantReference?, onClick: (item: ProductVariantReference) -> Unit) {
    val product = item?.product
    Card(
        onClick = { item?.run { onClick(this) } },
        modifier = Modifier.fillMaxWidth(),
        border = item?.takeIf { it.isActive }?.run {
            BorderStroke(2.dp, LocalColors.current.blue500)
        },
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                Image(
                    loadImage(product?.imgUrl),
                    contentDescription = product?.name,
                    modifier = Modifier.size(132.dp).skeleton(product == null)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        product?.name.orEmpty(),
                        modifier = Modifier.fillMaxWidth().skeleton(item == null),
                        color = BluePrimary,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With no product, the rating bar gets 0. The text beside it is empty in
                        // that case and otherwise shows one decimal place in the default locale,
                        // for example 4.56 shows as "4.6".
                        RatingBar(product?.ratingStars ?: 0f, icon = painterResource(R.drawable.ic_star))
                        Text(
                            product?.run { String.format("%.1f", ratingStars) }.orEmpty(),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = GrayPrimary,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // `isLoading` follows `product`, so the price skeleton appears whenever
                    // product data is missing.
                    Prices(cPrice = product?.cPrice, price = product?.price, isLoading = product == null)
                    Spacer(modifier = Modifier.height(6.dp))
                    ProductAvailability(availability = item?.availability)
                }
            }

            // Each parameter shows as its name above its value, with 10dp before every pair and a
            // closing 10dp after the last pair.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Three placeholder rows are shown while the variant is not loaded
                (item?.params ?: List(3) { null }).forEach { param ->
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(
                        param?.name.orEmpty(),
                        modifier = Modifier.skeleton(param == null),
                        color = LocalColors.current.gray5,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.size(3.dp))
                    Text(
                        param?.value.orEmpty(),
                        modifier = Modifier.skeleton(param == null),
                        color = GrayPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.size(10.dp))
            }
            // The divider and the select button appear only for a real item. For the active
            // variant the button shows the "selected" label and is disabled, so it cannot be
            // picked again. The label is uppercased in both states.
            item?.run {
                Divider(color = LocalColors.current.gray2)
                // `isActive` here belongs to the item through `run`, the same flag that chose the
                // card border.
                val buttonText = stringResource(if (isActive) R.string.variant_selected else R.string.variant_select).uppercase()
                AlzaButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = { onClick(this) },
                    style = ButtonStyle.FLAT_SECONDARY,
                    content = ButtonContent.OnlyText(buttonText),
                    enabled = !isActive
                )
            }
        }
    }
}

@Composable
private fun Prices(cPrice: String?, price: String?, isLoading: Boolean) {
    FlowRow {
        // The crossed-out price is drawn only when `cPrice` is not null, and it comes before the
        // current price in the flow row.
        cPrice?.run {
            // The color is read here because `LocalColors.current` can only be read in
            // composition, not inside the draw lambda.
            val strikeColor = LocalColors.current.gray8
            Text(
                modifier = Modifier.drawWithContent {
                    // The text is drawn first, then a 1px line across its full width at its
                    // vertical centre, which strikes it through.
                    drawContent()
                    drawLine(
                        strikeColor,
                        Offset(0f, center.y),
                        Offset(size.width, center.y),
                        1f
                    )
                },
                text = this, color = LocalColors.current.gray8
            )
        }
        Text(
            text = price.orEmpty(),
            modifier = Modifier.skeleton(isLoading).defaultMinSize(minWidth = 80.dp),
            fontWeight = FontWeight.Medium,
            color = LocalColors.current.red500
        )
    }
}
