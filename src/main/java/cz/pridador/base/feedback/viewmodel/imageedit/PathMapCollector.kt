/*
 * Maps each action pair to the Path carried by its OnDraw action.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import android.graphics.Path
import kotlinx.coroutines.flow.FlowCollector

internal class PathMapCollector(
    private val downstream: FlowCollector<Path>
) : FlowCollector<Pair<ImageEditAction, *>> {
    override suspend fun emit(value: Pair<ImageEditAction, *>) {
        // Any other action type throws ClassCastException and ends the collection.
        downstream.emit((value.first as ImageEditAction.OnDraw).path)
    }
}
