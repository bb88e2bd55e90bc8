/*
 * Strips state from paired view-initialized actions: each collect wraps the caller's collector in
 * an IntentFirstCollector that emits only the action.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFirstFlow(
    private val upstream: Flow<Pair<WizardAction.OnViewInitialized, WizardState>>
) : Flow<WizardAction.OnViewInitialized> {

    override suspend fun collect(collector: FlowCollector<WizardAction.OnViewInitialized>) =
        upstream.collect(IntentFirstCollector(collector))
}
