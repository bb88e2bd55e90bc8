package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.state.compose.skeleton

/**
 * One product row of a vertical list: image area on the start, then name, availability, price,
 * the caller's content and buy section, with favourite, share and compare buttons under the
 * image. A null product draws the row as skeletons, and clicks on it do nothing. The compare
 * button is left out for a null or Hidden state and shown disabled for Disabled. The image area is
 * a plain placeholder (no image loader is on the class path).
 */
@Composable
fun <T : ProductEntity> ListProduct(
    product: T?,
    state: CompareActionState.List?,
    onFavouriteClick: (T) -> Unit,
    onShareClick: (T) -> Unit,
    productContent: @Composable () -> Unit,
    onCompareClick: (T) -> Unit,
    onProductClick: (T) -> Unit,
    buySectionContent: @Composable () -> Unit,
) {
    val entity = product?.product
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { product?.let(onProductClick) }
            .padding(8.dp)
    ) {
        Column(modifier = Modifier.width(120.dp)) {
            Box(modifier = Modifier.fillMaxWidth().height(120.dp).background(LocalColors.current.gray2))
            if (product != null) {
                Row {
                    IconButton(onClick = { onFavouriteClick(product) }, modifier = Modifier.size(40.dp)) {
                        Icon(Icons.Filled.FavoriteBorder, contentDescription = null)
                    }
                    IconButton(onClick = { onShareClick(product) }, modifier = Modifier.size(40.dp)) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                    if (state != null && state != CompareActionState.List.Hidden) {
                        IconButton(
                            onClick = { onCompareClick(product) },
                            enabled = state != CompareActionState.List.Disabled,
                            modifier = Modifier.size(40.dp)
                        ) {
                            Icon(Icons.Filled.List, contentDescription = null)
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            RowText(entity?.name, maxLines = 2)
            RowText(entity?.availability, maxLines = 1)
            RowText(entity?.priceInfo?.priceWithVat ?: entity?.price, maxLines = 1)
            productContent()
            Spacer(modifier = Modifier.height(8.dp))
            buySectionContent()
        }
    }
}

/**
 * A missing text is drawn as a skeleton bar while the product is loading.
 */
@Composable
private fun ColumnScope.RowText(text: String?, maxLines: Int) {
    Text(
        text = text.orEmpty(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp).skeleton(text == null),
    )
}
