/*
 * Strips state from paired restore actions: each collect wraps the caller's collector in a
 * CommandFirstCollector that emits only the action.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommandFirstFlow(
    private val upstream: Flow<Pair<WizardAction.OnRestoreWizard, WizardState>>
) : Flow<WizardAction.OnRestoreWizard> {

    override suspend fun collect(collector: FlowCollector<WizardAction.OnRestoreWizard>) =
        upstream.collect(CommandFirstCollector(collector))
}
