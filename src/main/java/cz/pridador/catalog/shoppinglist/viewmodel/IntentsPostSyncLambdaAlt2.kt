/*
 * A suspend function object that disregards the collector passed in and calls postSync on its view
 * model whenever invoked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambdaAlt2(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
