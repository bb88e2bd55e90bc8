/*
 * Calls postSync on the stored view model each time it is invoked, without emitting anything to
 * the collector it is given.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncContinuation4(
	private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		viewModel.postSync()
	}
}
