/*
 * A Flow that keeps only OnCloseClicked pairs from its source; each call to collect collects the
 * source again through a new ThirdIntentFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilterFlow2(private val source: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<Pair<ParamAction, ParamListViewState>>  {
    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        source.collect(ThirdIntentFilterCollector(collector))
    }
}
