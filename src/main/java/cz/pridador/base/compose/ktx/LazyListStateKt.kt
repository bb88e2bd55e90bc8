package cz.pridador.base.compose.ktx

import androidx.compose.foundation.lazy.LazyListState

// True when every item is laid out and the last one ends exactly at the viewport end.
fun LazyListState.isNotScrollable(): Boolean =
    layoutInfo.totalItemsCount == layoutInfo.visibleItemsInfo.size
            && firstVisibleItemScrollOffset == 0
            && layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset - (layoutInfo.visibleItemsInfo.lastOrNull()?.offset ?: 0) - (layoutInfo.visibleItemsInfo.lastOrNull()?.size ?: 0) == 0
