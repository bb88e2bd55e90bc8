/*
 * A cold flow that emits the Path of each OnDraw pair from the source, collected through
 * PathMapCollector, and non-OnDraw pairs make it fail.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import android.graphics.Path
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PathMapFlow(private val source: Flow<Pair<ImageEditAction, *>>) : Flow<Path> {
    override suspend fun collect(collector: FlowCollector<Path>) =
        source.collect(PathMapCollector(collector))
}
