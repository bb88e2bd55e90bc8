/*
 * Maps each pair from the source to its ViewInitialized action and drops the second element.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ImageSetFlow(
    private val source: Flow<Pair<GalleryAction.ViewInitialized, *>>
) : Flow<GalleryAction.ViewInitialized> by source.map({ it.first })
