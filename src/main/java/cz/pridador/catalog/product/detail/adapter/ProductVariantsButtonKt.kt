/*
 * Draws a product's variants entry as an elevated, full-width card. A single row holds a 48dp
 * image, the title, an optional green price range and a trailing arrow. Tapping anywhere on the
 * card does not handle the tap itself: it passes variantsInfo.onClick, an AppAction, to the
 * caller's callback. The caller decides what the action does.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.compose.foundation.Image
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.variant.data.VariantsInfo

/**
 * The opt-in is needed because Material's Card overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VariantsButton(
    variantsInfo: VariantsInfo,
    onClick: (AppAction) -> Unit,
) {
    // The action is read from variantsInfo inside the click lambda, so each tap forwards the
    // action of the data the card was last composed with.
    Card(
        onClick = {
            onClick(variantsInfo.onClick)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                bitmap = loadImage(variantsInfo.imgUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp),
                alignment = Alignment.Center
            )

            Spacer(modifier = Modifier.size(16.dp))

            // weight(1f) gives the column all the width left after the fixed items: 48 image, 16
            // and 8 spacers and a 16 arrow, which is 88dp. Long titles therefore wrap instead of
            // pushing the arrow out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = variantsInfo.title,
                    color = ColorPalette.Black
                )
                // The price line is only composed when priceRange is non-null. Otherwise the
                // column holds just the title.
                variantsInfo.priceRange?.let { priceRange ->
                    Text(
                        text = priceRange,
                        color = ColorPalette.GreenSecondary
                    )
                }
            }

            Spacer(modifier = Modifier.size(8.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}
