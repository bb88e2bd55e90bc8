/*
 * Maps paired view-initialized actions to bare actions: collecting wraps the caller's collector in
 * a ModelFirstCollector, which emits each pair's first element.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelFirstFlow(
    private val upstream: Flow<Pair<WizardAction.OnViewInitialized, WizardState>>
) : Flow<WizardAction.OnViewInitialized> {

    override suspend fun collect(collector: FlowCollector<WizardAction.OnViewInitialized>) =
        upstream.collect(ModelFirstCollector(collector))
}
