/*
 * Maps each pair from the source to its GridButtonClicked first element and discards the second.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ResultStateFlow(
    private val source: Flow<Pair<GalleryAction.GridButtonClicked, *>>
) : Flow<GalleryAction.GridButtonClicked> by source.map({ it.first })
