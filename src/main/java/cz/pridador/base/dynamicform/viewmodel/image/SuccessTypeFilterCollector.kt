/*
 * Forwards only the values whose Pair's first element is a PickImageAction.OnCameraPermission. A
 * non-Pair value makes the cast throw.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessTypeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is PickImageAction.OnCameraPermission) {
            collector.emit(value)
        }
    }

}
