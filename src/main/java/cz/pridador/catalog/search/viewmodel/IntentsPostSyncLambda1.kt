/*
 * Invoking it calls postSync on the held view model and emits nothing to the collector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda1(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
