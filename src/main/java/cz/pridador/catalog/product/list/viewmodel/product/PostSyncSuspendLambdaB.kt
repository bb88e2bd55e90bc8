/*
 * Ignores the collector passed to invoke and only calls postSync on the MviViewModel given at
 * construction.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

public class PostSyncSuspendLambdaB(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    public override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
