package cz.pridador.base.widget.list.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Callback which is triggered when list scrolling stops (edge case: is not triggered when stopped at [scrollOffset])
 * @param listState State of the list itself
 * @param scrollOffset Object where you care information about last list scroll
 * @param onScrollChange To be invoked when list scrolling stops
 */
@Composable
fun ScrollChangedEffect(
    listState: LazyListState,
    scrollOffset: ScrollOffset = ScrollOffset(),
    onScrollChange: (ScrollOffset) -> Unit,
) {
    // A new first visible index restarts the effect, cancelling the previous collector.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        launch {
            // snapshotFlow also emits the current value on start, so after a restart while idle at
            // a position other than scrollOffset, the callback fires at once.
            snapshotFlow { listState.isScrollInProgress }
                .filter {
                    // Only when scrolling stopped at a position other than scrollOffset
                    !it && (
                            listState.firstVisibleItemIndex != scrollOffset.firstVisibleItemIndex ||
                                    listState.firstVisibleItemScrollOffset != scrollOffset.firstVisibleItemScrollOffset
                            )
                }
                .collect {
                    // Reports the position read at the moment scrolling stopped, as a new
                    // ScrollOffset.
                    onScrollChange(
                        ScrollOffset(
                            listState.firstVisibleItemIndex,
                            listState.firstVisibleItemScrollOffset,
                        )
                    )
                }
        }
    }
}
