/*
 * Adapts a Flow of AppAction into a flow of ParamDescriptionClicked actions: each collect call
 * subscribes to the source once and maps every element through AppActionCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionFlow(
    private val flow: Flow<AppAction>,
) : Flow<ParamAction.ParamDescriptionClicked> {

    override suspend fun collect(collector: FlowCollector<ParamAction.ParamDescriptionClicked>) {
        flow.collect(AppActionCollector(collector))
    }
}
