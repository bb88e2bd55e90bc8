/*
 * Forwards only the first element of each pair to the downstream collector, ignoring the
 * WizardState.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ModelFirstCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Pair<T, WizardState>> {

    override suspend fun emit(value: Pair<T, WizardState>) =
        downstream.emit(value.first)
}
