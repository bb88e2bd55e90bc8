/*
 * Converts each upstream Param.Group into an OnGroupClicked action that carries the same group;
 * any other value fails the cast with ClassCastException.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.Param
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class ParamGroupCollector<T>(
    private val collector: FlowCollector<ParamAction.OnGroupClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Param.Group
        val group = value
        collector.emit(ParamAction.OnGroupClicked(group))
    }
}
