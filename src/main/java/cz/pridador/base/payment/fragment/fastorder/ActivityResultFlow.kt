/*
 * Adapts an untyped upstream flow into FastOrderAction values: each collection starts one
 * collection of the wrapped flow and sends every value through ActivityResultFlowCollector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ActivityResultFlow(private val flow: Flow<Any?>): Flow<FastOrderAction> {

    override suspend fun collect(collector: FlowCollector<FastOrderAction>) = flow.collect(ActivityResultFlowCollector(collector))
}
