/*
 * Forwards only the first element of each value-state pair downstream, dropping the WizardState.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class CommandFirstCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Pair<T, WizardState>> {

    override suspend fun emit(value: Pair<T, WizardState>) =
        downstream.emit(value.first)
}
