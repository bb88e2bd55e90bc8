/*
 * Calls the view model's postSync when invoked, ignoring the collector it receives.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda3(private val viewModel:MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync( )
    }
}
