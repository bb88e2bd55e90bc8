package cz.pridador.catalog.detail.discussion.adapter.post

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.drawables.StringIds

/**
 * Each lambda is a single instance, created once when the object is first used. The two lambdas
 * differ only in which label resource they show.
 */
object PostComposableSingletons {
    // Content of the first chip: a centered label filling the chip
    internal val firstChipContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.first_chip_text),
            modifier = Modifier.fillMaxSize(),
            textAlign = TextAlign.Center
        )
    }

    // Content of the second chip: a centered label filling the chip
    internal val secondChipContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.second_chip_text),
            modifier = Modifier.fillMaxSize(),
            textAlign = TextAlign.Center
        )
    }
}
