/*
 * Casts each incoming value to a nullable URL string and applies UrlStateModifier through the view
 * model's stateModifier, then emits that result downstream.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class UrlStateMapCollector<T>(
  private val collector: FlowCollector<T>,
  private val viewModel: WebViewModel
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    val url = value as String?
    collector.emit(viewModel.stateModifier { state -> UrlStateModifier(url).invoke(state) } as T)
  }
}
