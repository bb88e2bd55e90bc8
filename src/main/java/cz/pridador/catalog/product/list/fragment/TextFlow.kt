/*
 * Turns a flow of strings into OnSearchInputChanged actions. Every element of the source,
 * including empty or repeated strings, produces one action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextFlow(
    private val flow: Flow<String>,
) : Flow<ParamAction.OnSearchInputChanged> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnSearchInputChanged>) {
        flow.collect(TextCollector(collector))
    }
}
