/*
 * Wraps each string it receives, unchanged, in an OnSearchInputChanged action and emits it
 * downstream, with no trimming, filtering or deduplication.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class TextCollector<T : String>(
    private val collector: FlowCollector<ParamAction.OnSearchInputChanged>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnSearchInputChanged(value))
    }
}
