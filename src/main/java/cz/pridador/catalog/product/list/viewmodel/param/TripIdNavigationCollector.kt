/*
 * Turns an OnOtherParamsClicked action plus the current state into a command that opens the param
 * list as a filter list for the action's tId.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import kotlinx.coroutines.flow.FlowCollector

class TripIdNavigationCollector(
    private val collector: FlowCollector<SwitchToParamListFragmentCommand>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    /**
     * The cast means only OnOtherParamsClicked may arrive here; if tId converts to 12, params are
     * copied with listType FilterParam(12), all else unchanged.
     */
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        (value.first as ParamAction.OnOtherParamsClicked).tId?.toInt()?.let { tId ->
            value.second.params?.copy(listType = ParamListParams.ListType.FilterParam(tId))
        }.let {
            // A null tId or null params leave it null, so no command is emitted.
            if (it != null) {
                collector.emit(SwitchToParamListFragmentCommand(it))
            }
        }
    }
}
