/*
 * Compose UI for a product's gift details. GiftAdvisor draws a full-width, centered banner with
 * the advisor's icon and, when present, its short text. ProductGift draws a gift icon and a label
 * with the number of gifts, using a plural resource. The two parameterless composables at the end
 * call these with fixed values.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.image.compose.loadImage
import res.Drawables
import res.Plurals
import res.Strings

/** Full-width, centered row with the advisor's icon and its optional short text. */
@Composable
public fun GiftAdvisor(giftAdvisor: GiftAdvisor) {
    // One value sets both the row padding and the gap after the icon, so both stay at 8 dp
    // together.
    val spacing = 8
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.discountCode.background)
            .padding(spacing.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the icon, which is fixed at
        // 16 dp.
        Image(
            bitmap = loadImage(giftAdvisor.icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(spacing.dp))
        // Copying the property into a local val lets the null check smart-cast it to a non-null
        // value. When it is null, only the icon and the spacer after it are drawn.
        val shortText = giftAdvisor.shortText
        if (shortText != null) {
            Text(
                text = shortText,
                color = LocalColors.current.green700,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/** Gift icon followed by a single-line label with the number of gifts. */
@Composable
public fun ProductGift(giftCount: Int) {
    // This row sets no width, so it is only as wide as its content.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(Drawables.ic_gift),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(LocalColors.current.gift),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // getQuantityString picks the plural form for giftCount. For example, 2 passes both 2 and
        // the form for quantity 2 as the format arguments of label_gift_count.
        val resources = LocalContext.current.resources
        Text(
            text = stringResource(
                Strings.label_gift_count,
                giftCount,
                resources.getQuantityString(Plurals.label_gift, giftCount),
            ),
            color = LocalColors.current.gift,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Calls GiftAdvisor with a model built only from a fixed shortText.
 */
@Composable
public fun ProductGiftAdvisor() {
    GiftAdvisor(GiftAdvisor(shortText = "Idealni darek pro dedecka"))
}

/**
 * Calls the Int overload with a count of 2.
 */
@Composable
public fun ProductGift() {
    ProductGift(2)
}
