/*
 * Each invocation calls postSync once on the held view model, whatever collector is passed in.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
