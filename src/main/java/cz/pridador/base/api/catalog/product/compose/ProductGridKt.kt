/*
 * Lays out product cards in one horizontal Row, each with the same width and height. The width
 * comes from the measured container width and the column count. The height is computed once per
 * product list. Each card gets a BuySection wired to the caller's callbacks. A null or empty list
 * shows one placeholder card with a null item instead.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.style.theme.AlzaTheme

@Composable
fun <T : ProductWithAmount> ProductGrid(
    padding: Dp = 16.dp,
    products: List<T>?,
    columns: Int,
    onClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    onFavouriteClick: (T) -> Unit,
    itemContent: (@Composable T.() -> Unit)? = null,
    verticalSpacing: Dp? = null
) = AlzaTheme {
    BoxWithConstraints {
        val itemPadding = 12.dp
        // For example, with a 360dp width, the default 16dp padding and 2 columns, each card is
        // (360 - 32 - 12) / 2 = 158dp wide.
        val parentWidth = maxWidth
        // Width of one column once the outer padding and the gaps between columns are taken off
        val itemWidth = remember(columns, parentWidth) { (parentWidth - (padding * 2) - (itemPadding * (columns - 1))) / columns }
        // This padding and spacing must match the values subtracted in itemWidth, or the cards
        // will overflow or leave a gap.
        Row(
            modifier = Modifier.padding(horizontal = padding, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(itemPadding)
        ) {
            // The height is keyed on the list's hash code (0 for null), so it is recomputed only
            // when that hash changes. A null verticalSpacing adds nothing.
            val itemHeight = remember(products?.hashCode() ?: 0) { productsItemHeight(products) + (verticalSpacing ?: 0.dp)}
            products?.forEach { product ->
                HorizontalListProduct(
                    item = product,
                    width = itemWidth,
                    height = itemHeight,
                    onClick = onClick,
                    onFavouriteClick = onFavouriteClick,
                    content = {
                        itemContent?.invoke(product)
                    },
                    buySection = {
                        BuySection(action = product, enabled = false, onShowClick = onClick, onBuyClick = onBuyClick, onIncreaseClick = onIncreaseClick, onDecreaseClick = onDecreaseClick)
                    }
                )
            }
            // The placeholder card uses the same width and height as real cards, and passes a null
            // item and null action.
            if (products.isNullOrEmpty()) {
                HorizontalListProduct(
                    item = null,
                    width = itemWidth,
                    height = itemHeight,
                    onClick = onClick,
                    onFavouriteClick = onFavouriteClick,
                    buySection = {
                        BuySection(action = null, enabled = false, onShowClick = onClick, onBuyClick = onBuyClick, onIncreaseClick = onIncreaseClick, onDecreaseClick = onDecreaseClick)
                    }
                )
            }
        }
    }
}
