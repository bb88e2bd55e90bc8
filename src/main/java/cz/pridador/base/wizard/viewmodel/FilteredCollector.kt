package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only pairs whose first item is a completed-wizard action
class FilteredCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a non-null Pair throws here, stopping collection.
        val pair = value as Pair<*, *>
        if (pair.first is WizardAction.OnWizardCompleted) {
            downstream.emit(value)
        }
    }
}
