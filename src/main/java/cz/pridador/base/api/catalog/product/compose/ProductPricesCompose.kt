/*
 * Renders a product's price block in Compose: an optional banner image above a wrapping row that
 * holds a struck-through compare price and the VAT-inclusive price. Prices reads its fields
 * straight off PriceInfo, so which parts appear depends only on which nullable fields are set.
 * PricesLoading draws fixed-size skeleton bars in the same row layout for when no price data is
 * available yet. The previews feed sample PriceInfo values, one of them with a banner URL.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.image.compose.loadImage

/**
 * with(priceInfo) makes priceBarUrl, comparePrice and priceWithVat resolve on the given PriceInfo.
 * horizontalAlignment is applied only to the banner image, while the price row always starts at
 * the left.
 */
@Composable
fun Prices(
    priceInfo: PriceInfo,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) = with(
    receiver = priceInfo,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp,
        ),
    ) {
        // When priceBarUrl is null, no image is composed, and the 4.dp gap applies only between
        // children that are present.
        priceBarUrl?.let { priceBarUrl ->
            Image(
                bitmap = loadImage(
                    priceBarUrl,
                ),
                contentDescription = null,
                modifier = Modifier
                    .height(
                        height = 20.dp,
                    )
                    .align(
                        alignment = horizontalAlignment,
                    ),
            )
        }
        // FlowRow moves the VAT price onto a new line when both prices don't fit the available
        // width.
        FlowRow(
            mainAxisAlignment = FlowMainAxisAlignment.Start,
            mainAxisSpacing = 8.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Start
        ){
            comparePrice?.let { comparePrice ->
                val color = LocalColors.current.price.scratch
                Text(
                    text = comparePrice,
                    // Diagonal strike-through across the original price
                    modifier = Modifier.drawWithContent {
                        drawContent()
                        // Drawn after drawContent, so the line sits on top of the text and runs
                        // from bottom-left to top-right. For a 60×20 text it goes from (0,20) to
                        // (60,0).
                        drawLine(
                            color = color,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, 0f)
                        )
                    },
                    color = color,
                )
            }
            Text(
                text = priceWithVat.orEmpty(),
                color = LocalColors.current.price.price,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
internal fun PricesOneLine() = Prices(
    priceInfo = PriceInfo(
        priceWithVat = "200,-",
        comparePrice = "100,-",
    ),
)

@Preview
@Composable
internal fun PricesTwoLines() = Prices(
    priceInfo = PriceInfo(
        priceWithVat = "2 000,-",
        comparePrice = "1 000,-",
    ),
)

@Preview
@Composable
internal fun PricesKiller() = Prices(
    priceInfo = PriceInfo(
        priceWithVat = "2 000,-",
        comparePrice = "1 000,-",
        priceBarUrl = "https://cdn.shop.example/Foto/CommodityIcons/price-hit-v2-CZ.svg",
    ),
)

@Composable
fun PricesLoading(
    modifier: Modifier = Modifier,
) = FlowRow(
    modifier = modifier,
    mainAxisAlignment = FlowMainAxisAlignment.Start,
    crossAxisAlignment = FlowCrossAxisAlignment.Start,
    mainAxisSpacing = 8.dp,
) {
    // Two bars, one standing in for each price text that Prices can show.
    repeat(
        times = 2,
    ) {
        Loading(
            modifier = Modifier
                .size(
                    width = 64.dp,
                    height = 16.dp,
                ),
            shape = RoundedCornerShape(8.dp),
        )
    }
}

/**
 * One skeleton placeholder of the given size and shape.
 */
@Composable
private fun Loading(modifier: Modifier, shape: Shape) {
    // The skeleton modifier comes after clip, so its drawing is cut to the given shape.
    Box(modifier = modifier.clip(shape).skeleton(true))
}
