/*
 * Converts an upstream flow into a flow of OpenParamListCommand, one command per upstream value,
 * by collecting the upstream through a ListParamsCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.navigation.command.OpenParamListCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListParamsFlow2<T>(
    private val upstream: Flow<T>
) : Flow<OpenParamListCommand> {
    override suspend fun collect(collector: FlowCollector<OpenParamListCommand>) {
        upstream.collect(ListParamsCollector(collector))
    }
}
