/*
 * Each collection collects the upstream through TypeFilterCollector. Collectors therefore see only
 * OnSkipped pairs, in upstream order.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeFilterFlow(private val upstream: Flow<Pair<WizardAction, WizardState>>) : Flow<Pair<WizardAction, WizardState>> {

    override suspend fun collect(collector: FlowCollector<Pair<WizardAction, WizardState>>) {
        upstream.collect(TypeFilterCollector(collector))
    }
}
