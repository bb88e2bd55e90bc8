/*
 * Extracts the Wizard from each action-state pair via WizardExtractCollector, skipping pairs whose
 * content is not loaded or whose wizard is null.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.wizard.model.Wizard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WizardExtractFlow(
    private val upstream: Flow<Pair<WizardAction, WizardState>>
) : Flow<Wizard> {

    override suspend fun collect(collector: FlowCollector<Wizard>) =
        upstream.collect(WizardExtractCollector(collector))
}
