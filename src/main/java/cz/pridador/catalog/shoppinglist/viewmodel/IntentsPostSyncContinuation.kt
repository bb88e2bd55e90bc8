/*
 * A suspending block that ignores the collector it receives, emits nothing, and only calls
 * postSync on the view model it holds.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncContinuation(
	private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		viewModel.postSync()
	}
}
