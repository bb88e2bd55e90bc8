/*
 * Emits OnRetryClicked once per upstream value.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class SingletonFlowCollector<T>(private val collector: FlowCollector<FastOrderAction.OnRetryClicked>): FlowCollector<T> {

    /**
     * The value is ignored, so null or any type passes without a cast.
     */
    override suspend fun emit(value: T) = collector.emit(FastOrderAction.OnRetryClicked)

}
