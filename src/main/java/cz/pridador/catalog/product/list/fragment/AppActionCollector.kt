/*
 * Wraps each AppAction it receives in ParamAction.ParamDescriptionClicked and forwards it to the
 * downstream collector, suspending until that collector's emit returns.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class AppActionCollector<T : AppAction>(
    private val collector: FlowCollector<ParamAction.ParamDescriptionClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.ParamDescriptionClicked(value))
    }
}
