/*
 * A Flow of navigation commands from action–state pairs; each collect feeds the source through a
 * new TripIdNavigationCollector, which requires OnOtherParamsClicked actions only.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripIdNavigationFlow(private val source: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<SwitchToParamListFragmentCommand> {
    override suspend fun collect(collector: FlowCollector<SwitchToParamListFragmentCommand>) {
        source.collect(TripIdNavigationCollector(collector))
    }
}
