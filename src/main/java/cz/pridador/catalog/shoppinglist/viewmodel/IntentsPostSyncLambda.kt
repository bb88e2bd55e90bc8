/*
 * A suspend lambda object that ignores its collector and only calls postSync on the given view
 * model.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
