package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable

/**
 * item adds one entry; items adds count entries, each given its index within that call.
 */
interface ComposeListScope {
    fun item(
        content: @Composable p_2.() -> Unit,
    )
    fun items(
        count: Int,
        itemContent: @Composable p_2.(index: Int) -> Unit,
    )
}
