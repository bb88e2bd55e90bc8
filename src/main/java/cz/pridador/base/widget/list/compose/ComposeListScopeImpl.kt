/*
 * Records item and items calls as intervals, then turns a flat list index back into a composable
 * by finding its interval and the offset inside it.
 */
package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class ComposeListScopeImpl : ComposeListScope {

    private val intervals = IntervalList<ColumnScope.(Int) -> (@Composable () -> Unit)>()

    val totalSize get() = intervals.totalSize

    fun contentFor(index: Int, scope: ColumnScope): @Composable () -> Unit {
        val interval = intervals.intervalForIndex(index)
        // Example: after item then items(3), index 2 falls in the interval starting at 1, so i is
        // 1.
        val i = index - interval.startIndex
        return interval.content(scope, i)
    }

    override fun item(
        content: @Composable ColumnScope.() -> Unit,
    ) = intervals.add(1) {
        { content() }
    }

    /**
     * A count of 0 adds no interval.
     */
    override fun items(
        count: Int,
        itemContent: @Composable ColumnScope.(index: Int) -> Unit,
    ) = intervals.add(count) { index -> { itemContent(index) } }
}
