/*
 * Holds two reusable composable lambdas for the highlight notice. highlightLabels emits two 12sp
 * medium-weight texts, one red and one in the brand color, each a localized string with "!"
 * appended, with a 4dp spacer between them. highlightInfo places those labels in a FlowRow, so the
 * second text wraps to a new line when the width runs out, and adds a gray caption under them
 * inside 10dp padding. Colors are read from LocalColors, so they follow the theme provided where
 * the lambdas are called.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.flowlayout.FlowRow

import cz.pridador.base.style.res.compose.theme.LocalColors

import zp.AppStringIds

object ComposableSingletons {

    /**
     * Emits its children with no layout of its own, so the caller decides how they are arranged;
     * highlightInfo passes it straight to FlowRow as the row content.
     */
    internal val highlightLabels: @Composable () -> Unit = {
        Text(
            color = LocalColors.current.red500,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            text = stringResource(AppStringIds.highlight_alert) + "!"
        )
        Spacer(Modifier.size(4.dp))
        Text(
            color = LocalColors.current.brandPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            text = stringResource(AppStringIds.highlight_brand) + "!"
        )
    }

    // Highlighted texts in a flow row followed by a gray caption
    internal val highlightInfo: @Composable () -> Unit = {
        Column(Modifier.padding(10.dp)) {
            FlowRow(content = highlightLabels)
            Spacer(Modifier.size(4.dp))
            Text(stringResource(AppStringIds.highlight_caption), fontSize = 12.sp, color = LocalColors.current.gray5)
        }
    }
}
