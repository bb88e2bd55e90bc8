/*
 * Wraps a downstream collector and passes on only action–state pairs whose action is
 * OnFilterCheckableClicked, silently dropping every other pair.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterCollector(private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) :
    FlowCollector<Pair<ParamAction, ParamListViewState>>{
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        if(value.first is ParamAction.OnFilterCheckableClicked) collector.emit(value)
    }
}
