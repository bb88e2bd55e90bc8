/*
 * Draws a tappable, full-width banner image inside an elevated card, on a box whose background
 * uses the theme's gray2 color. The caller's onClick goes straight to the card, so the whole
 * banner reacts to taps.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.catalog.product.detail.R

/**
 * The opt-in is needed because Material's Card overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuybackButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .background(LocalColors.current.gray2)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 2.dp,
            onClick = onClick
        ) {
            // A null contentDescription makes accessibility services treat the banner as
            // decorative.
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = R.drawable.ic_buyback_banner),
                contentDescription = null
            )
        }
    }
}
