/*
 * Passes through only the intent/state pairs whose action is OnViewInitialized, by wrapping the
 * downstream collector in FirstIntentFilterCollector3; every other pair is dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow3(private val flow: Flow<Pair<ParamAction, ParamListViewState>>) : Flow<Pair<ParamAction, ParamListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        flow.collect(FirstIntentFilterCollector3<Pair<ParamAction, ParamListViewState>>(collector))
    }
}
