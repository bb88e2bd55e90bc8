package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.state.compose.skeleton

/**
 * One product card of a horizontal list: image area, name, availability and price, then the
 * caller's buy section. A null entity draws the same card as skeletons. The image area is a plain
 * placeholder (no image loader is on the class path).
 */
@Composable
fun <T : ProductEntity> HorizontalListProduct(
    modifier: Modifier = Modifier,
    entity: T?,
    width: Dp,
    height: Dp,
    onClick: (T?) -> Unit,
    onFavouriteClick: ((T?) -> Unit)?,
    buySection: @Composable () -> Unit,
) {
    ProductCard(
        modifier = modifier,
        entity = entity,
        width = width,
        height = height,
        onClick = { onClick(entity) },
        onFavouriteClick = onFavouriteClick?.let { click -> { click(entity) } },
        content = {},
        buySection = buySection,
    )
}

/**
 * The grid's form: the item's own content goes under the price, the buy section at the bottom;
 * clicks on a null item do nothing.
 */
@Composable
fun <T : ProductEntity> HorizontalListProduct(
    item: T?,
    width: Dp,
    height: Dp,
    onClick: (T) -> Unit,
    onFavouriteClick: (T) -> Unit,
    content: @Composable () -> Unit = {},
    buySection: @Composable () -> Unit,
) {
    ProductCard(
        modifier = Modifier,
        entity = item,
        width = width,
        height = height,
        onClick = { item?.let(onClick) },
        onFavouriteClick = { item?.let(onFavouriteClick) },
        content = content,
        buySection = buySection,
    )
}

@Composable
private fun ProductCard(
    modifier: Modifier,
    entity: ProductEntity?,
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    onFavouriteClick: (() -> Unit)?,
    content: @Composable () -> Unit,
    buySection: @Composable () -> Unit,
) {
    val product = entity?.product
    Column(
        modifier = modifier
            .width(width)
            .height(height)
            .clickable(onClick = onClick)
            .padding(8.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(140.dp).background(LocalColors.current.gray2)) {
            if (product != null && onFavouriteClick != null) {
                IconButton(onClick = onFavouriteClick, modifier = Modifier.align(Alignment.TopEnd).size(40.dp)) {
                    Icon(Icons.Filled.FavoriteBorder, contentDescription = null)
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        CardText(product?.name, maxLines = 2)
        CardText(product?.availability, maxLines = 1)
        CardText(product?.priceInfo?.priceWithVat ?: product?.price, maxLines = 1)
        content()
        Spacer(modifier = Modifier.weight(1f))
        buySection()
    }
}

/**
 * A missing text is drawn as a skeleton bar while the product is loading.
 */
@Composable
private fun ColumnScope.CardText(text: String?, maxLines: Int) {
    Text(
        text = text.orEmpty(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp).skeleton(text == null),
    )
}
