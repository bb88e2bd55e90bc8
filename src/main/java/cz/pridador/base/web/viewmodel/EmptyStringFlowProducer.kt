package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Emits a single null URL
internal val EmptyStringFlowProducer: suspend FlowCollector<String?>.() -> Unit = {
  emit(null)
}
