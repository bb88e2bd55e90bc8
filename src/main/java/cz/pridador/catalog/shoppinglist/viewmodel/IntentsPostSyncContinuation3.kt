/*
 * A suspending block whose only effect is calling postSync on the held view model; the collector
 * passed in is never used.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncContinuation3(
	private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		viewModel.postSync()
	}
}
