/*
 * Passes each pair's first element to the downstream collector and discards the WizardState half.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFirstCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Pair<T, WizardState>> {

    override suspend fun emit(value: Pair<T, WizardState>) =
        downstream.emit(value.first)
}
