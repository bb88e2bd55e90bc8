/*
 * Turns an untyped upstream flow into info-click actions; every collect starts a new collection of
 * the wrapped flow through SelectableInfoFlowCollector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SelectableInfoFlow2(private val flow: Flow<Any?>): Flow<FastOrderAction.OnInfoClicked> {

    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnInfoClicked>) = flow.collect(SelectableInfoFlowCollector(collector))
}
