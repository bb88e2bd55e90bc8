/*
 * Takes a collector but never emits to it; its only effect is calling postSync on the view model.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentsSyncCoroutine(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
