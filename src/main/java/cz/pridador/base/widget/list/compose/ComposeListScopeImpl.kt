package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable

internal class ComposeListScopeImpl : ComposeListScope {

    /**
     * One interval per item or items call, mapping a local index to composable content.
     */
    private val intervals = IntervalList<p_2.(Int) -> (@Composable () -> Unit)>()

    val totalSize get() = intervals.totalSize

    fun contentFor(index: Int, scope: p_2): @Composable () -> Unit {
        val interval = intervals.intervalForIndex(index)
        // Converts to the index local to the call, e.g. after item() then items(3), overall index
        // 2 gives 1.
        val i = index - interval.startIndex
        return interval.content(scope, i)
    }

    override fun item(
        content: @Composable p_2.() -> Unit,
    ) = intervals.add(1) {
        { content() }
    }

    override fun items(
        count: Int,
        itemContent: @Composable p_2.(index: Int) -> Unit,
    ) = intervals.add(count) { index -> { itemContent(index) } }
}
