/*
 * Suspend function object that ignores the collector it receives and only calls postSync on the
 * captured view model.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsSuspendFunction(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<*>) {
		viewModel.postSync()
	}
}
