/*
 * Exposes a suspend invoke operator so an instance can be called like a function; each call
 * forwards to the view model's postSync.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class MviIntentsPostSyncCoroutine2(
	private val viewModel: MviViewModel<ServerListIntent, ServerListViewState>
){
	suspend operator fun invoke(collector: FlowCollector<ServerListIntent>) {
		viewModel.postSync()
	}
}
