/*
 * When invoked, this block leaves the given collector unused, emits no values, and just calls
 * postSync on its view model.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncContinuation2(
	private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		viewModel.postSync()
	}
}
