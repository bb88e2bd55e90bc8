/*
 * Filters a source flow so that each collect receives only OnCameraPermission pairs, through a new
 * SuccessTypeFilterCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessTypeFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            SuccessTypeFilterCollector(collector)
        )
    }

}
