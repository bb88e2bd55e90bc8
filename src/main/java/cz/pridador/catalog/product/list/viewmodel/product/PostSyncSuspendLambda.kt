/*
 * A suspend function object that ignores the FlowCollector it is given and calls postSync on the
 * held MviViewModel.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

public class PostSyncSuspendLambda(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    public override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
