/*
 * Invoking it ignores the given collector and only calls postSync on the wrapped view model,
 * emitting nothing.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MviIntentsPostingLambda(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
