/*
 * Maps a clicked filter group, together with the current view state, to a command that opens
 * another param list. The new list copies the state's params and changes only the list type. A
 * non-hierarchic group gets a FilterGroup list keyed by its groupId, and a hierarchic group gets a
 * hierarchic filter that starts from the group's first param.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.Param
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamFilterFlow(
    private val upstream: Flow<Pair<ParamAction.OnGroupClicked, ParamListViewState>>
) : Flow<SwitchToParamListFragmentCommand> {

    override suspend fun collect(collector: FlowCollector<SwitchToParamListFragmentCommand>) {
        upstream.collect {
            val (action, state) = it
            // Nothing is emitted while the state has no params yet
            val params = state.params ?: return@collect
            val command: SwitchToParamListFragmentCommand = if (!action.group.hierarchic) {
                SwitchToParamListFragmentCommand(
                    params.copy(
                        listType = ParamListParams.ListType.FilterGroup(
                            action.group.groupId
                        )
                    )
                )
            } else {
                // Requires a non-empty params list whose first entry is a FilterParam, or else
                // first() or the cast throws.
                SwitchToParamListFragmentCommand(
                    params.copy(
                        listType = ParamListParams.ListType.HierarchicFilter(
                            (action.group.params.first() as Param.FilterParam),
                            action.group.groupId
                        )
                    )
                )
            }
            // One command is emitted for each click that gets past the null check.
            collector.emit(command)
        }
    }
}
