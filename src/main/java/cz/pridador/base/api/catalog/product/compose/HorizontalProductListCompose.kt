/*
 * Renders horizontally scrolling rows of product cards in three variants: plain entity cards,
 * cards with an amount, and cards with a buy action. Each public list function first works out one
 * card height for the whole row with productsItemHeight, then passes its products to
 * HorizontalProductList. That function measures the available width, gives every card the same
 * width and lays the cards out in a LazyRow. The per-card wrappers all delegate to
 * HorizontalListProduct, and all but the plain entity card add a BuySection as trailing content.
 * Scroll position comes in through a ScrollOffset and goes back out through the optional onScroll
 * callback.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.widget.list.compose.ScrollChangedEffect
import cz.pridador.base.widget.list.compose.ScrollOffset
import kotlin.math.roundToInt

/**
 * Plain card variant: it passes an empty trailing block, so no buy controls appear with the
 * product.
 */
@Composable
fun <T : ProductEntity> HorizontalListProductEntity(
    entity: T,
    onClick: (T?) -> Unit,
    onFavouriteClick: (T?) -> Unit,
    width: Dp,
    height: Dp,
) {
    HorizontalListProduct(
        entity = entity,
        width = width,
        height = height,
        onClick = onClick,
        onFavouriteClick = onFavouriteClick,
    ) {}
}

/**
 * Card for a product with an amount; the same onClick serves the card body and the BuySection's
 * show action, and the buy controls are always enabled.
 */
@Composable
fun <T : ProductWithAmount> HorizontalListProductWithAmount(
    modifier: Modifier = Modifier,
    amount: T?,
    onClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    onFavouriteClick: (T) -> Unit,
    width: Dp,
    height: Dp,
) {
    HorizontalListProduct(
        modifier = modifier,
        entity = amount,
        width = width,
        height = height,
        onClick = onClick,
        onFavouriteClick = onFavouriteClick,
    ) {
        BuySection(
            action = amount,
            enabled = true,
            onShowClick = onClick,
            onBuyClick = onBuyClick,
            onIncreaseClick = onIncreaseClick,
            onDecreaseClick = onDecreaseClick,
        )
    }
}

/**
 * Same layout as the amount card, except that the favourite callback may be null and is forwarded
 * unchanged to HorizontalListProduct.
 */
@Composable
fun <T : ProductWithBuyAction> HorizontalListProductWithBuyAction(
    modifier: Modifier = Modifier,
    action: T?,
    onClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    onFavouriteClick: ((T) -> Unit)?,
    width: Dp,
    height: Dp,
) {
    HorizontalListProduct(
        modifier = modifier,
        entity = action,
        width = width,
        height = height,
        onClick = onClick,
        onFavouriteClick = onFavouriteClick,
    ) {
        BuySection(
            action = action,
            enabled = true,
            onShowClick = onClick,
            onBuyClick = onBuyClick,
            onIncreaseClick = onIncreaseClick,
            onDecreaseClick = onDecreaseClick,
        )
    }
}

/**
 * Row of plain cards; the remembered height is keyed on the list's hashCode, so every card in the
 * row shares one height and it is recomputed only when that hash changes.
 */
@Composable
fun <T : ProductWithAmount> HorizontalProductEntityList(
    products: List<T>,
    state: ScrollOffset = ScrollOffset(),
    onClick: (T?) -> Unit,
    onFavouriteClick: (T?) -> Unit,
    spacing: Dp = 0.dp,
    onScroll: ((ScrollOffset) -> Unit)? = null,
) {
    val itemHeight = remember(products.hashCode()) { productsItemHeight(products) }

    HorizontalProductList(
        products = products,
        state = state,
        spacing = spacing,
        onScroll = onScroll,
    ) { amount, width, padding ->
        HorizontalListProductEntity(
            entity = amount,
            onClick = onClick,
            onFavouriteClick = onFavouriteClick,
            width = width,
            height = itemHeight,
        )
        // Gap after each card; together with the leading spacer in HorizontalProductList this
        // supplies the padding that the item-width formula reserves between cards.
        Spacer(modifier = Modifier.width(padding))
    }
}

/**
 * Shared row layout: callers supply the per-card content and receive the computed card width and
 * the 12 dp gap to put after each card.
 */
@Composable
fun <T : ProductEntity?> HorizontalProductList(
    modifier: Modifier = Modifier,
    products: List<T>,
    state: ScrollOffset = ScrollOffset(),
    spacing: Dp = 0.dp,
    onScroll: ((ScrollOffset) -> Unit)? = null,
    productsContent:
    @Composable
    (
        item: T,
        itemWidth: Dp,
        padding: Dp,
    ) -> Unit,
) {
    val padding = 12.dp
    val maxItemWidth = 170.dp

    AlzaTheme {
        BoxWithConstraints {
            // Base card width for the font-scale step, narrower on screens under 400 dp wide.
            val errorMaxItemWidth =
                if (this.maxWidth < 400.dp) {
                    120.dp
                } else {
                    140.dp
                }
            // Width left for cards once the leading gutter of padding plus spacing is removed; for
            // example, 360 dp wide with spacing 0 gives 348 dp.
            val listTotalWidth = this.maxWidth - padding - spacing

            // Upper bound for the font-scaled width below, for example 348 / 1.8 ≈ 193 dp.
            val fullWidthDp = listTotalWidth / 1.80f
            val density = LocalDensity.current
            // Item width grows with the font scale, but never beyond the share of the list width
            val itemWidthWithFontScale =
                min(
                    fullWidthDp,
                    if (density.fontScale > 1f) {
                        density.fontScale * errorMaxItemWidth
                    } else {
                        errorMaxItemWidth
                    },
                )

            // Recomputed only when the row width or the number of products changes.
            val itemWidth =
                remember(listTotalWidth, products.size) {
                    // Example at 348 dp with font scale 1 and five products: 5 × 120 + 4 × 12 =
                    // 648 > 348, so visibleCount = round(348 / 132) = 3 and the width is (348 − 2
                    // × 12) / 2.5 = 129.6 dp. With two products, 2 × 120 + 12 = 252 fits, which
                    // gives 348 / 2 − 12 = 162 dp, under the 170 dp cap.
                    if ((products.size * itemWidthWithFontScale) + ((products.size - 1) * padding) > listTotalWidth) {
                        // Items don't fit, so half of the last visible one is left cut off
                        val visibleCount =
                            (listTotalWidth / (itemWidthWithFontScale + padding)).roundToInt().toFloat()
                        (listTotalWidth - (visibleCount - 1f) * padding) / (visibleCount - 0.5f)
                    } else {
                        ((listTotalWidth / products.size) - padding).coerceAtMost(maxItemWidth)
                    }
                }

            // The position from state is used only as the initial value when the list state is
            // first created, so later changes to state do not scroll the row.
            val lazyListState =
                rememberLazyListState(
                    initialFirstVisibleItemIndex = state.firstVisibleItemIndex,
                    initialFirstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset,
                )

            // The scroll-change effect is attached only when a callback is supplied; without
            // onScroll the row reports no position.
            onScroll?.let {
                ScrollChangedEffect(
                    listState = lazyListState,
                    scrollOffset = state,
                    onScrollChange = it,
                )
            }

            LazyRow(
                modifier = modifier,
            ) {
                // Leading gutter before the first card, equal to the padding plus spacing that
                // listTotalWidth subtracted.
                item {
                    // Paddings / Gutters
                    Spacer(modifier = Modifier.width(padding + spacing))
                }
                items(products) { product ->
                    productsContent(product, itemWidth, padding)
                }
            }
        }
    }
}

@Composable
fun <T : ProductWithAmount> HorizontalProductWithAmountList(
    products: List<T?>,
    state: ScrollOffset = ScrollOffset(),
    onClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    onFavouriteClick: (T) -> Unit,
    spacing: Dp = 0.dp,
    onScroll: ((ScrollOffset) -> Unit)? = null,
) {
    // The list may hold null entries; each is passed to its card as a null amount, and
    // productsItemHeight treats a null entry as adding no extra lines.
    val itemHeight = remember(products.hashCode()) { productsItemHeight(products) }

    HorizontalProductList(
        products = products,
        state = state,
        spacing = spacing,
        onScroll = onScroll,
    ) { amount, width, padding ->
        HorizontalListProductWithAmount(
            amount = amount,
            onClick = onClick,
            onBuyClick = onBuyClick,
            onIncreaseClick = onIncreaseClick,
            onDecreaseClick = onDecreaseClick,
            onFavouriteClick = onFavouriteClick,
            width = width,
            height = itemHeight,
        )
        Spacer(modifier = Modifier.width(padding))
    }
}

@Composable
fun <T : ProductWithBuyAction> HorizontalProductWithBuyActionList(
    products: List<T?>,
    state: ScrollOffset = ScrollOffset(),
    onClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    onFavouriteClick: ((T) -> Unit)?,
    spacing: Dp = 0.dp,
    onScroll: ((ScrollOffset) -> Unit)? = null,
) {
    // Mirrors the amount list, so buy-action rows get the same shared height and width rules.
    val itemHeight = remember(products.hashCode()) { productsItemHeight(products) }

    HorizontalProductList(
        products = products,
        state = state,
        spacing = spacing,
        onScroll = onScroll,
    ) { action, width, padding ->
        HorizontalListProductWithBuyAction(
            action = action,
            onClick = onClick,
            onBuyClick = onBuyClick,
            onIncreaseClick = onIncreaseClick,
            onDecreaseClick = onDecreaseClick,
            onFavouriteClick = onFavouriteClick,
            width = width,
            height = itemHeight,
        )
        Spacer(modifier = Modifier.width(padding))
    }
}

/**
 * Height of one extra text line, which productsItemHeight adds for each field that is too long.
 */
fun getLineHeight() = 18.dp

/**
 * An empty products list counts as a longest price length of 0, and productsItemHeight passes
 * every non-null list here.
 */
fun <T : ProductEntity?> getPriceMaxLength(products: List<T>): Int {
    // For each product, adds the lengths of the VAT price and the compare price, counting a
    // missing value as 0, and keeps the largest sum.
    val maxPriceLength =
        products.maxOfOrNull {
            (it?.product?.priceInfo?.priceWithVat?.length ?: 0) +
                (it?.product?.priceInfo?.comparePrice?.length ?: 0)
        } ?: 0

    // Adds 2 to the largest sum, so productsItemHeight's limit of 20 is passed once the two prices
    // together exceed 18 characters; for example, 10 + 9 = 19 gives 21.
    return maxPriceLength + 2
}

/**
 * This method scopes primary data to calculate the correct minimum height
 *
 */
fun <T : ProductEntity?> productsItemHeight(products: List<T>?): Dp {
    /** best guess about the real height */
    var minHeight = 332.dp

    val standardLineHeight = getLineHeight()
    // A null list gets the 332 dp base with no extra lines.
    if (products == null) return minHeight
    /** price */
    if (getPriceMaxLength(products = products) > 20) {
        minHeight += standardLineHeight
    }

    /** visibility and availability */
    val maxAvailability = products.maxByOrNull { it?.product?.availability?.length ?: 0 }
    // Only the longest availability text is checked; more than 20 characters counts as wrapping
    // onto a second line.
    if ((maxAvailability?.product?.availability?.length ?: 0) > 20) {
        minHeight += standardLineHeight
    }
    // Any postfix at all costs one line, and a postfix longer than 20 characters adds another line
    // further down.
    if (products.any { it?.product?.availabilityPostfix != null }) {
        minHeight += standardLineHeight
    }
    // The price bar takes 24 dp rather than a text line and is added when any product has a bar
    // URL.
    if (products.any { it?.product?.priceInfo?.priceBarUrl != null }) {
        minHeight += 24.dp
    }
    val maxPriceInfo = products.maxByOrNull { it?.product?.availabilityPostfix?.length ?: 0 }
    if ((maxPriceInfo?.product?.availabilityPostfix?.length ?: 0) > 20) {
        minHeight += standardLineHeight
    }

    return minHeight
}
