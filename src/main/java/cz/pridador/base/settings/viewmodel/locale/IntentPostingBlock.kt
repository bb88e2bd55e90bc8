/*
 * Extension that makes the view model run postSync and emits nothing to the receiving collector.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<*>.IntentPostingBlock(viewModel: LocaleSettingsViewModel) {
    viewModel.postSync()
}
