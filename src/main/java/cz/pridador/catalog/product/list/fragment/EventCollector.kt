/*
 * Discards the Unit value it receives and emits the same OnApplyClicked instance downstream,
 * producing one action per upstream signal.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class EventCollector<T : Unit>(
    private val collector: FlowCollector<ParamAction.OnApplyClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnApplyClicked)
    }
}
