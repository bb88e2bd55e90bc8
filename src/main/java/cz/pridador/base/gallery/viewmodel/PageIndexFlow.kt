/*
 * Maps each pair from the source to the position of its PageSelected action.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PageIndexFlow(
    private val source: Flow<Pair<GalleryAction.PageSelected, *>>
) : Flow<Int> by source.map({ it.first.position })
