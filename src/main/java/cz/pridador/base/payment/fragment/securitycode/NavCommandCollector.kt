package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.ExecutableEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the navigation command of each received view state to [collector],
 * but only when the command can be executed.
 */
internal class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<SecurityCodeComplementViewState> {

    override suspend fun emit(value: SecurityCodeComplementViewState) {
        // takeIf yields null when canExecute is false; such states are dropped instead of
        // forwarding a command that cannot run.
        val navCommand: NavCommand? = value.navCommand.takeIf { it.canExecute }
        if (navCommand != null) {
            collector.emit(navCommand)
        }
    }
}
