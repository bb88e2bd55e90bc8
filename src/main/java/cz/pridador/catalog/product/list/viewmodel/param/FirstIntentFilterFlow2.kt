/*
 * A Flow that keeps only OnFilterCheckableClicked pairs from its source; each call to collect
 * collects the source again through a fresh FirstIntentFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow2(private val source: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<Pair<ParamAction, ParamListViewState>>  {
    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        source.collect(FirstIntentFilterCollector(collector))
    }
}
