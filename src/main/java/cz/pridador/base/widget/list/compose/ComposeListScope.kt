/*
 * Lets callers add list entries, either a single one with item or a run of count entries that each
 * receive their index.
 */
package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

interface ComposeListScope {
    fun item(
        content: @Composable ColumnScope.() -> Unit,
    )
    fun items(
        count: Int,
        itemContent: @Composable ColumnScope.(index: Int) -> Unit,
    )
}
