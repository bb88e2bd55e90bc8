/*
 * Wraps the source flow so that every collection is routed through FirstIntentFilterCollector,
 * which keeps only OnNextScreen pairs.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstIntentFilter(
    private val source: Flow<Pair<WizardAction, WizardState>>,
) : Flow<Pair<WizardAction, WizardState>> {

    override suspend fun collect(collector: FlowCollector<Pair<WizardAction, WizardState>>) {
        // Nothing runs until a collector subscribes.
        source.collect(FirstIntentFilterCollector(collector))
    }
}
