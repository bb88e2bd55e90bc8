/*
 * Renders a cashback offer as a tappable tag: a tinted box with rounded corners and a dashed
 * border, holding a price and an optional label. The box colors come from resource ids carried by
 * the Cashback value. The four internal functions below call it with four different Cashback
 * variants and a click handler that does nothing, so the variants can be viewed side by side.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import cz.pridador.base.api.catalog.product.api.model.data.Cashback
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.compose.ktx.dashedBorder
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
public fun DiscountCode(
    modifier: Modifier = Modifier,
    data: Cashback,
    discountClick: () -> Unit,
) {
    // FlowRow moves the label to a new line when it no longer fits beside the price. The
    // cross-axis setting centers them vertically within a line. Clickable comes before padding, so
    // the tap area covers the 8 dp inner padding as well.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = data.backgroundColorResId), RoundedCornerShape(4.dp))
            .dashedBorder(
                1.dp,
                2.dp,
                colorResource(id = data.labelBorderColorResId),
            )
            .clickable(onClick = discountClick)
            .padding(8.dp),
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        mainAxisSpacing = 8.dp,
    ) {
        // Only the VAT-inclusive price is set, so every other PriceInfo parameter takes its
        // default value.
        Prices(
            priceInfo = PriceInfo(
                priceWithVat = data.price,
            ),
        )
        // A null label adds no Text at all. A long label is cut after two lines with an ellipsis.
        data.priceLabel?.let {
            Text(
                modifier = Modifier,
                text = it,
                color = LocalColors.current.discountCode.description,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The empty trailing lambda below is the discountClick handler, so tapping this sample does
 * nothing.
 */
@Composable
internal fun DiscountCodeDefault() {
    DiscountCode(
        data = Cashback.Default("500,-", "s kuponem"),
    ) {}
}

@Composable
internal fun DiscountCodeDiscount() {
    DiscountCode(
        data = Cashback.Discount("500,-", "s kuponem"),
    ) {}
}

@Composable
internal fun DiscountCodeUpTo() {
    DiscountCode(
        data = Cashback.UpTo("500,-", "s kuponem"),
    ) {}
}

@Composable
internal fun DiscountCodeScrapping() {
    DiscountCode(
        data = Cashback.Scrapping("500,-", "s kuponem"),
    ) {}
}
