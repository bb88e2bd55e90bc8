package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Runs the view model's postSync from within a flow collector
fun PostSyncIntents(viewModel: WebViewModel): suspend FlowCollector<*>.() -> Unit = {
  viewModel.postSync()
}
