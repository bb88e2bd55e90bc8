/*
 * Renders a product's stickers as 40dp badges stacked vertically and centered, showing at most the
 * first three. StickerLazyColumn and StickerColumn both trim the list and pass each item to
 * Sticker. Sticker picks a private renderer by subtype: a colored circle with bold black text, an
 * image loaded from a URL, or a drawable resource that may be tinted. The two containers differ
 * only in laziness, spacing (2dp or 4dp) and whether the caller's modifier is used.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.sticker.Sticker

import cz.pridador.base.api.catalog.product.api.model.data.Cashback
import cz.pridador.base.widget.image.compose.loadImage

@Composable
fun StickerLazyColumn(
    stickers: List<Sticker>,
) {
    // The slice is recomputed only when the stickers key changes. A list of fewer than three
    // yields all of its items, and an empty list yields an empty column.
    val visibleStickers = remember(stickers) { stickers.take(3) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        items(visibleStickers) { sticker ->
            Sticker(
                sticker = sticker,
            )
        }
    }
}

@Composable
fun StickerColumn(
    stickers: List<Sticker>,
    modifier: Modifier = Modifier,
) {
    // This keeps the same three-item cap as the lazy version, but applies the caller's modifier
    // instead of always filling the width.
    val visibleStickers = remember(stickers) { stickers.take(3) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        visibleStickers.forEach {
            Sticker(
                sticker = it,
            )
        }
    }
}

@Composable
fun Sticker(
    sticker: Sticker,
) {
    // Any subtype not matched here reaches the else branch and draws nothing.
    when (sticker) {
        is Sticker.TextSticker -> {
            TextSticker(
                sticker = sticker,
            )
        }

        is Sticker.UrlSticker -> {
            UrlSticker(
                sticker = sticker,
            )
        }

        is Sticker.ResSticker -> {
            ResSticker(
                sticker = sticker,
            )
        }

        else -> {}
    }
}

@Composable
private fun TextSticker(
    sticker: Sticker.TextSticker,
) {
    // Clipping comes before background so that the fill takes the circle shape; in the reverse
    // order the color would fill the square 40dp box.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(
                color = colorResource(sticker.backgroundColorResId),
            ),
    ) {
        Text(
            text = sticker.text,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun UrlSticker(
    sticker: Sticker.UrlSticker,
) {
    // The image has no content description, so accessibility services treat it as decorative.
    Image(
        bitmap = loadImage(sticker.iconUrl),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        alignment = Alignment.Center,
    )
}

@Composable
private fun ResSticker(
    sticker: Sticker.ResSticker,
) {
    // When iconColorResId is null the filter is null and the drawable keeps its own colors;
    // otherwise its colors are replaced by a tint.
    Image(
        painter = painterResource(sticker.iconResId),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        alignment = Alignment.Center,
        colorFilter = sticker.iconColorResId?.let { iconColorResId ->
            ColorFilter.tint(colorResource(iconColorResId))
        },
    )
}

@Preview
@Composable
fun StickerColumn() {
    // Four stickers are passed, so the preview shows only the first three and the "-4%" discount
    // is dropped by the cap.
    StickerColumn(
        stickers = listOf(
            Sticker.TextSticker.Discount(text = "-1%"),
            Sticker.UrlSticker("https://cdn.shop.example/Foto/CommodityIcons/energy-label-f.svg"),
            Sticker.ResSticker.Cashback(Cashback(1, null, null)),
            Sticker.TextSticker.Discount(text = "-4%"),
        ),
    )
}
