/*
 * Turns each upstream value into a save action; the value must be a FilterOther or the cast throws
 * ClassCastException, yet none of its contents reach OnSaveClicked.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterOther
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class FilterOtherSignalCollector<T>(
    private val collector: FlowCollector<ParamAction.OnSaveClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as FilterOther
        collector.emit(ParamAction.OnSaveClicked)
    }
}
