/*
 * Maps each pair from the source flow to its GridItemClicked first element and discards the
 * second.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DismissFlow(
    private val source: Flow<Pair<GalleryAction.GridItemClicked, *>>
) : Flow<GalleryAction.GridItemClicked> by source.map({ it.first })
