/*
 * Forwards only the pairs whose OnCameraPermission action has granted set to true. Values of any
 * other shape make the casts throw.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.FlowCollector

internal class GrantedFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (((value as Pair<*, *>).first as PickImageAction.OnCameraPermission).granted) {
            collector.emit(value)
        }
    }

}
