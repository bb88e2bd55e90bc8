/*
 * Pulls the navigation command out of each ParamListViewState and forwards it only when its
 * canExecute flag is true.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class NavCommandCollector<T>(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ParamListViewState
        // A command that cannot execute is skipped; nothing, not even null, is emitted for that
        // state.
        value.navCommand.takeIf { cmd -> cmd.canExecute }
            ?.let { cmd -> collector.emit(cmd) }
    }
}
