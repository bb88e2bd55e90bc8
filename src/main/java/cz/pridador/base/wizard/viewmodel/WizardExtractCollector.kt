package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.Wizard
import cz.pridador.base.wizard.model.WizardInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Content that is not Success, or a null wizard, emits nothing, so downstream may receive fewer
 * items than upstream sends.
 */
class WizardExtractCollector(
    private val downstream: FlowCollector<Wizard>
) : FlowCollector<Pair<WizardAction, WizardState>> {

    // Emits the wizard only when the content has loaded and carries one.
    override suspend fun emit(value: Pair<WizardAction, WizardState>) =
        ((value.second.contentState as? DataResult.Success<WizardInfo>)?.data?.wizard)?.let {
            downstream.emit(it)
        } ?: Unit
}
