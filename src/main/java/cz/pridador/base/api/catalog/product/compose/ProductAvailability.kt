/*
 * Shows a product's availability as small colored text of 12sp, cut to two lines with an ellipsis.
 * One overload takes the availability model and gets its color from DisplayTypeColors by display
 * type. The other takes plain strings and a hex color that falls back to the theme's in-stock
 * color, and adds a description line when one is given. Both draw through the private text helper,
 * and the preview calls the string overload.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import cz.pridador.base.api.catalog.product.api.model.data.ProductAvailability
import cz.pridador.base.compose.ktx.toColor
import cz.pridador.base.style.res.compose.theme.LocalColors

@Preview
@Composable
public fun AvailabilityAvailable() {
    ProductAvailability(
        availability = "Skladem > 5ks",
        description = "Muzete mit ihned na 5ti prodejnach",
    )
}

@Composable
private fun AvailabilityText(
    text: String,
    color: Color,
    fontWeight: FontWeight? = FontWeight.Medium
) {
    Text(
        modifier = Modifier,
        text = text,
        color = color,
        fontSize = 12.sp,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
public fun ProductAvailability(
    modifier: Modifier = Modifier,
    availability: ProductAvailability?,
) {
    // When availability is null, a null display type is passed here, and the result colors the
    // text.
    val backgroundColor = DisplayTypeColors.fromDisplayType(availability?.displayType)

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null model still renders the column with empty text.
        AvailabilityText(availability?.availability.orEmpty(), backgroundColor)
    }
}

@Composable
public fun ProductAvailability(
    modifier: Modifier = Modifier,
    availability: String,
    description: String? = null,
    colorHex: String? = null,
) {
    val colors = LocalColors.current
    val backgroundColor = if (colorHex != null) {
        colorHex.toColor(colors.availabilityInStock)
    } else {
        colors.availabilityInStock
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AvailabilityText(availability, backgroundColor)
        // A null description adds no second line, and the description uses normal weight so it
        // sits below the medium-weight availability.
        description?.let { AvailabilityText(description, backgroundColor, fontWeight = FontWeight.Normal) }
    }
}
