/*
 * Lays out items as a grid of equal-width cells, built eagerly from Rows inside a Column rather
 * than lazily. Items are registered by running the content lambda on a new ComposeListScopeImpl,
 * and FixedGrid then places item number row * columns + col in each cell. VerticalGrid picks the
 * column count from the available width, and the extension functions register lists or arrays by
 * index.
 */
package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun VerticalGrid(
    minWidth: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: ComposeListScope.() -> Unit
) {
    // The items are registered during composition, before BoxWithConstraints measures, so the same
    // scope is reused whatever width arrives.
    val scope = ComposeListScopeImpl()
    scope.content()
    BoxWithConstraints(
        modifier = modifier
    ) {

        val width = maxWidth
        // As many columns of at least minWidth as fit, but never fewer than one
        val columns = maxOf((width / minWidth).toInt(), 1)

        // With maxWidth 350.dp and minWidth 100.dp, 3.5 truncates to 3 columns; with 80.dp the
        // quotient 0 is raised to 1.
        FixedGrid(
            columns = columns,
            contentPadding = contentPadding,
            scope = scope
        )
    }
}

/**
 * columns must be at least 1, because the row count divides by it.
 */
@Composable
fun FixedGrid(
    columns: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: ComposeListScope.() -> Unit
) {
    val scope = ComposeListScopeImpl()
    scope.content()
    FixedGrid(columns, modifier, contentPadding, scope)
}

@Composable
private fun FixedGrid(
    columns: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    scope: ComposeListScopeImpl
) {
    // Rows needed to hold all items, rounded up
    val totalRowCount = (scope.totalSize + columns - 1) / columns
    // contentPadding is not applied around the grid; its top value becomes the gap between rows
    // and its start value the gap between cells.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(contentPadding.calculateTopPadding()),

        ) {
        // With 7 items and 3 columns, (7 + 2) / 3 gives 3 rows, and the last row's indices 7 and 8
        // become Spacers.
        for (row in 0 until totalRowCount) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(
                    contentPadding.calculateStartPadding(
                        LayoutDirection.Ltr
                    )
                ),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(columns) { col ->
                    val indexInFullArr = row * columns + col
                    if (indexInFullArr < scope.totalSize) {
                        // Equal weights split the row width left after gaps evenly, and
                        // propagateMinConstraints makes the item fill that cell width.
                        Box(
                            modifier = Modifier.weight(1f, fill = true),
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = true,
                        ) {
                            // Item lambdas receive the outer Column's scope, not the cell Box's.
                            val content = scope.contentFor(indexInFullArr, this@Column)
                            content()
                        }
                    } else {
                        // The Spacer takes the same weight, so cells in a short last row keep the
                        // width of cells in full rows.
                        Spacer(modifier = Modifier.weight(1f, fill = true))
                    }
                }
            }
        }
    }
}

/**
 * Each item is looked up by its index when its cell composes.
 */
fun <T> ComposeListScope.items(
    items: List<T>,
    itemContent: @Composable ColumnScope.(item: T) -> Unit,
) {
    items(items.size) { index ->
        itemContent(items[index])
    }
}

fun <T> ComposeListScope.itemsIndexed(
    items: List<T>,
    itemContent: @Composable ColumnScope.(index: Int, item: T) -> Unit,
) {
    items(items.size) { index ->
        itemContent(index, items[index])
    }
}

fun <T> ComposeListScope.items(
    items: Array<out T>,
    itemContent: @Composable ColumnScope.(item: T) -> Unit,
) {
    items(items.size) { index ->
        itemContent(items[index])
    }
}

fun <T> ComposeListScope.itemsIndexed(
    items: Array<out T>,
    itemContent: @Composable ColumnScope.(index: Int, item: T) -> Unit,
) {
    items(items.size) { index ->
        itemContent(index, items[index])
    }
}
