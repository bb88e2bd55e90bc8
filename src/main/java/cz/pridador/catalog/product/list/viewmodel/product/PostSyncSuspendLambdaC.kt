/*
 * A suspend function taking a FlowCollector it never uses, whose only step is calling postSync on
 * the held view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

public class PostSyncSuspendLambdaC(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    public override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
