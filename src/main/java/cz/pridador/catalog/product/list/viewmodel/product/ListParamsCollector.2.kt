/*
 * Turns each upstream value into a command that opens the parameter list, wrapping the value in
 * ParamListParams.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.OpenParamListCommand
import kotlinx.coroutines.flow.FlowCollector

class ListParamsCollector<T>(
    private val collector: FlowCollector<OpenParamListCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value itself must be a ProductListParams rather than a pair, or this cast throws
        // ClassCastException.
        collector.emit(OpenParamListCommand(ParamListParams(value as ProductListParams)))
    }
}
