/*
 * Presents an untyped source as a flow of CheckUrlUseCase.CheckUrlInfo. Each collection wraps the
 * downstream collector in ReloadPageCollector and collects the source through it.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.CheckUrlUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedUseCaseFlow(
  private val source: Flow<*>
) : Flow<CheckUrlUseCase.CheckUrlInfo> {

  override suspend fun collect(collector: FlowCollector<CheckUrlUseCase.CheckUrlInfo>) {
    source.collect(ReloadPageCollector(collector))
  }
}
