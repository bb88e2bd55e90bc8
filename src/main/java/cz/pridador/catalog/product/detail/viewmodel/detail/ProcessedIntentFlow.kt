/*
 * Turns a source flow into a flow of Collapse group-state actions by collecting the source through
 * an AccessoriesMappingCollector for each downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentFlow(
	private val source: Flow<Any?>,
) : Flow<ChangeGroupStateUseCase.GroupStateAction.Collapse> {
	override suspend fun collect(
		collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Collapse>,
	) {
		source.collect(AccessoriesMappingCollector(collector))
	}
}
