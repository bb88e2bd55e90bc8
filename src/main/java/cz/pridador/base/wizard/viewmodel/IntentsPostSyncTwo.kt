/*
 * When invoked, this suspending function calls postSync on the held view model and emits nothing
 * into the given collector.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsPostSyncTwo(
    private val viewModel: MviViewModel<WizardAction, WizardState>
) : suspend (FlowCollector<WizardAction>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<WizardAction>) {
        viewModel.postSync()
    }
}
