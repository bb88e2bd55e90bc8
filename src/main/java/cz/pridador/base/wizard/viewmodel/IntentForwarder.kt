/*
 * Suspending callable that, when invoked, calls postSync on the wizard MviViewModel it was
 * constructed with.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentForwarder(
    private val viewModel: MviViewModel<WizardAction, WizardState>
) {
    suspend operator fun invoke(gesture: FlowCollector<Nothing?>) {
        viewModel.postSync()
    }
}
